/*
 * Holds the ads the splash loads in two static fields, read later by other screens.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** The ads that the splash loads, kept for the screens that show them. */
public final class AdCache {
    public static NativeAd nativeAd;
    public static Object interstitialAd;
}
