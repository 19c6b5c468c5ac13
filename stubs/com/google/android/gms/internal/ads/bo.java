package com.google.android.gms.internal.ads;

import adclient.RemoteAdManager;

/** Stand-in for the ad SDK's interstitial ad: c is the manager that shows it. */
public final class bo {
    public final RemoteAdManager c;

    public bo(RemoteAdManager c) {
        this.c = c;
    }
}
