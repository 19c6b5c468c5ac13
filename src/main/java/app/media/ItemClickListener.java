/*
 * Routes list item taps by mode. Mode 0 opens Player for the tapped position. When an interstitial
 * ad is cached, it also flags the app as navigating and asks the ad's remote manager to show it
 * over MainActivity. Mode 1 flags navigating and opens the Play Store page of the app at that
 * position in MainActivity.appList. Any other mode hands the position to a SearchView as a
 * suggestion click.
 */
package app.media;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.geekmindapps.ganeshmantra.MainActivity;
import com.geekmindapps.ganeshmantra.MyApplication;
import com.geekmindapps.ganeshmantra.Player;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

import adclient.RemoteAdManager;

import ads.AdCache;

import adutil.AdLog;

import wrapper.WrappedObject;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public ItemClickListener(KeyEvent.Callback target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // The tapped row travels to Player as the ITEM_POS extra.
                Intent intent = new Intent(activity, Player.class).putExtra("ITEM_POS", position);
                activity.startActivity(intent);
                if (AdCache.interstitialAd != null) {
                    ((MyApplication) activity.getApplicationContext()).appState.navigating = true;
                    InterstitialAdImpl interstitial = (InterstitialAdImpl) AdCache.interstitialAd;
                    try {
                        RemoteAdManager manager = interstitial.manager;
                        // With no manager the ad is skipped silently. A RemoteException from the
                        // call is logged and the click still completes.
                        if (manager != null) {
                            manager.show(new WrappedObject(activity));
                        }
                    } catch (RemoteException e) {
                        AdLog.logException("#007 Could not call remote method.", e);
                    }
                }
                break;
            case 1:
                MainActivity activity1 = (MainActivity) target;
                ((MyApplication) activity1.getApplicationContext()).appState.navigating = true;
                String packageName = MainActivity.appList.get(position).packageName;
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // Limiting the intent to this package makes the link open in the Play Store app
                // rather than in a browser.
                intent1.setPackage("com.android.vending");
                activity1.startActivity(intent1);
                break;
            default:
                ((SearchView) target).onSuggestionClick(position);
                break;
        }
    }
}
