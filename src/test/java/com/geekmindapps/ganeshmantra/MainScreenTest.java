/*
 * Exercises the main screen end to end on Robolectric: a native ad placed in AdCache after launch
 * appears in adContainer, item taps open the player with and without an interstitial, other-app
 * taps open a store page, and touches held near a list edge scroll it without clicking. Helpers
 * open the activity, advance the main looper, read the next started intent and fire item clicks.
 */
package com.geekmindapps.ganeshmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import adclient.RemoteAdManager;
import ads.AdCache;
import ui.autoscroll.ListAutoScroller;
import ui.autoscroll.ScrollRamp;
import wrapper.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void clearAds() {
        // AdCache is static, so without this reset an ad set in one test would reach the next.
        AdCache.nativeAd = null;
        AdCache.interstitialAd = null;
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean navigating(MainActivity activity) {
        return ((MyApplication) activity.getApplication()).appState.navigating;
    }

    private static void click(MainActivity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // getChildAt counts only laid-out rows, so the position must be visible; the position also
        // serves as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void cachedNativeAdIsShownOnce() {
        MainActivity activity = open();
        // With nothing cached, two seconds of the countdown add no view.
        idle(2000);
        assertEquals(0, activity.adContainer.getChildCount());

        AdCache.nativeAd = new NativeAd("Headline", "Body", "Install");
        // Caching the ad after launch is enough: within three more seconds the screen binds and
        // adds it.
        idle(3000);
        assertEquals(1, activity.adContainer.getChildCount());
        NativeAdView adView = (NativeAdView) activity.adContainer.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.headlineView).getText().toString());
        assertEquals("Body", ((TextView) adView.bodyView).getText().toString());
        assertEquals("Install", ((TextView) adView.callToActionView).getText().toString());
        // The view must hold the very ad object from the cache.
        assertEquals(AdCache.nativeAd, adView.nativeAd);
    }

    @Test
    public void itemTapOpensPlayerAndShowsCachedInterstitial() {
        // This manager records whether show was called.
        RemoteAdManager manager = new RemoteAdManager();
        AdCache.interstitialAd = new InterstitialAdImpl(manager);
        MainActivity activity = open();
        click(activity, R.id.items, 3);
        Intent intent = nextStarted();
        assertEquals(Player.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("ITEM_POS", -1));
        assertTrue(manager.shown);
        // Showing the interstitial marks the app as navigating.
        assertTrue(navigating(activity));
    }

    @Test
    public void itemTapOpensPlayerWithoutInterstitialOrWhenShowFails() {
        MainActivity activity = open();
        click(activity, R.id.items, 1);
        assertEquals(1, nextStarted().getIntExtra("ITEM_POS", -1));
        // With no interstitial the player still opens and navigating stays false.
        assertFalse(navigating(activity));

        // A show that throws RemoteException must not stop the player from opening.
        AdCache.interstitialAd = new InterstitialAdImpl(new RemoteAdManager() {
            @Override
            public void show(WrappedObject activity) throws RemoteException {
                throw new RemoteException("gone");
            }
        });
        click(activity, R.id.items, 2);
        assertEquals(2, nextStarted().getIntExtra("ITEM_POS", -1));
    }

    @Test
    public void otherAppTapOpensItsStorePage() {
        MainActivity activity = open();
        click(activity, R.id.other_apps, 1);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is chosen by the second app's package name, and the intent targets the
        // store app's package.
        assertEquals("https://play.google.com/store/apps/details?id=" + MainActivity.appList.get(1).packageName,
                intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue(navigating(activity));
    }

    private static void touch(ListView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The event lands at the list's horizontal centre at the given height.
        MotionEvent event = MotionEvent.obtain(now, now, action, list.getWidth() / 2f, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchHeldNearBottomEdgeScrollsTheList() {
        ListView items = open().findViewById(R.id.items);
        // A touch 2 px from the top leaves the list in place, since it already shows its first
        // item.
        touch(items, MotionEvent.ACTION_DOWN, 2);
        idle(1000);
        assertEquals(0, items.getFirstVisiblePosition());
        // Cancelling ends this touch before the next one starts.
        touch(items, MotionEvent.ACTION_CANCEL, 2);

        touch(items, MotionEvent.ACTION_DOWN, items.getHeight() - 2);
        idle(1000);
        // Held for a second near the bottom edge, the list has moved past its first item.
        assertTrue(items.getFirstVisiblePosition() > 0);
        touch(items, MotionEvent.ACTION_UP, items.getHeight() - 2);
        // The scroll's first step cancelled the pending tap, so lifting the finger opens nothing.
        assertEquals(null, nextStarted());
    }

    @Test
    public void plainTapOnListStillOpensPlayer() {
        ListView items = open().findViewById(R.id.items);
        // Halfway down the first row, away from both edge bands.
        float y = items.getChildAt(0).getBottom() / 2f;
        touch(items, MotionEvent.ACTION_DOWN, y);
        touch(items, MotionEvent.ACTION_UP, y);
        // Idling lets the tap's click run, which opens the player.
        idle(500);
        assertEquals(Player.class.getName(), nextStarted().getComponent().getClassName());
    }
}
