package adutil;

import android.util.Log;

/** Stand-in for the ad SDK's logger. */
public final class AdLog {
    public static void logException(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
