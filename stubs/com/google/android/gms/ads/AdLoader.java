package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

import java.util.function.Consumer;

import adclient.RemoteAdManager;

/**
 * Stand-in for the ad SDK's ad loading. There is no network: it answers on the main thread with a
 * placeholder native ad and a placeholder interstitial.
 */
public final class AdLoader {
    public static void load(Context context, Consumer<NativeAd> onNativeAd, Consumer<Object> onInterstitial) {
        // Both callbacks always fire; unlike the real SDK, loading here never fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            onNativeAd.accept(new NativeAd("Placeholder ad", "A stand-in native ad.", "Open"));
            onInterstitial.accept(new InterstitialAdImpl(new RemoteAdManager()));
        });
    }
}
