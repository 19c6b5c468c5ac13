/*
 * Starts loading the native and interstitial ads into AdCache, then runs a 3000 ms countdown
 * ticking every 1000 ms in mode 1. launchRunnable is the mode-0 TaskRunnable that opens the main
 * screen and finishes the splash.
 */
package com.geekmindapps.ganeshmantra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;

import ads.AdCache;
import app.media.AdCountdownTimer;
import app.media.TaskRunnable;

/** Shows the app's name while the ads load, then opens the main screen. */
public final class SplashScreen extends AppCompatActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable launchRunnable = new TaskRunnable(0, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Each callback stores its ad when it arrives, so readers of AdCache see null until then.
        AdLoader.load(this, ad -> AdCache.nativeAd = ad, ad -> AdCache.interstitialAd = ad);
        new AdCountdownTimer(this, 3000, 1000, 1).start();
    }
}
