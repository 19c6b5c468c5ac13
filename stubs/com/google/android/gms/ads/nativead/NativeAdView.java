package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's native ad view: a FrameLayout that keeps its asset views and its ad. */
public final class NativeAdView extends FrameLayout {
    public View headlineView;
    public View bodyView;
    public View callToActionView;
    public NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(NativeAd ad) {
        // Only stores the ad; the real view also tracks impressions and clicks.
        nativeAd = ad;
    }
}
