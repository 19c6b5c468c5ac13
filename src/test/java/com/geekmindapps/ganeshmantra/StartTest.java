/*
 * Checks the splash screen's timing. After one second both a native ad and an interstitial ad must
 * be in AdCache, yet no activity may have started. After three more seconds MainActivity must have
 * been started and the splash must be finishing.
 */
package com.geekmindapps.ganeshmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AdCache;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLoadsAdsAndOpensMainScreenWhenCountdownEnds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AdCache.nativeAd != null && AdCache.interstitialAd != null);
        // peek only looks at the next started intent, so it stays queued for
        // getNextStartedActivity below.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
