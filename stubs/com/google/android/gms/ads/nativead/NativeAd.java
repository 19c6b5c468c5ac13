package com.google.android.gms.ads.nativead;

/** Stand-in for the ad SDK's native ad: its headline, body and call to action. */
public final class NativeAd {
    public final String headline;
    public final String body;
    public final String callToAction;

    /**
     * The real NativeAd is abstract; this one is constructible.
     */
    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }
}
