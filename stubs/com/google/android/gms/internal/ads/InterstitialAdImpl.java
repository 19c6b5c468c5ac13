package com.google.android.gms.internal.ads;

import adclient.RemoteAdManager;

/** Stand-in for the ad SDK's interstitial ad: manager shows it. */
public final class InterstitialAdImpl {
    public final RemoteAdManager manager;

    public InterstitialAdImpl(RemoteAdManager manager) {
        this.manager = manager;
    }
}
