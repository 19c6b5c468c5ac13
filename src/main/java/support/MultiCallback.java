/*
 * Fills a native ad view: bindNativeAd copies the ad's headline, body and call-to-action text into
 * three text views of the ad view, registers those views as the ad's assets, and then attaches the
 * ad. The three ids must exist in the ad view's layout, since each text view is used without a
 * null check.
 */
package support;

import android.widget.TextView;

import com.geekmindapps.ganeshmantra.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class MultiCallback {
    public final int mode;

    public MultiCallback(int mode) {
        this.mode = mode;
    }

    /** Puts the ad's assets into ad_native_large's views and hands them and the ad to the ad view. */
    public static void bindNativeAd(NativeAd ad, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(ad.headline);
        body.setText(ad.body);
        callToAction.setText(ad.callToAction);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(ad);
    }
}
