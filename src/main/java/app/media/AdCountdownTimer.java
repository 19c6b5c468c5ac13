/*
 * Counts down and acts by mode. In mode 0 each tick checks for a cached native ad. Once one is
 * there, it inflates the large native-ad layout, binds the ad into it, adds the view to
 * MainActivity's ad container and cancels the timer, so at most one ad is placed per timer. Any
 * other mode ignores ticks and, when time runs out, posts SplashScreen's launch runnable on that
 * screen's handler.
 */
package app.media;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.geekmindapps.ganeshmantra.MainActivity;
import com.geekmindapps.ganeshmantra.R;
import com.geekmindapps.ganeshmantra.SplashScreen;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdCache;

import support.MultiCallback;

public final class AdCountdownTimer extends CountDownTimer {
    public final int mode;
    public final AppCompatActivity target;

    public AdCountdownTimer(AppCompatActivity target, long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                break;
            default:
                // Any exception here, including one from a target that is not a SplashScreen, is
                // caught and dropped, so onFinish ends quietly.
                try {
                    ((SplashScreen) target).handler.post(((SplashScreen) target).launchRunnable);
                } catch (Exception e) {
                }
            break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                if (AdCache.nativeAd != null) {
                    try {
                        ((MainActivity) target).nativeAdBinder = new MultiCallback(16);
                        LayoutInflater inflater = (LayoutInflater) ((MainActivity) target).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_native_large, null);
                        MultiCallback.bindNativeAd(AdCache.nativeAd, adView);
                        ((MainActivity) target).adContainer.addView(adView);
                        // Cancelling stops later ticks and also keeps onFinish from running.
                        cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
