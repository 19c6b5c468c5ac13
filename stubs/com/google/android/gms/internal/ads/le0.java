package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's network state receiver: e keeps the value reported. */
public final class le0 {
    public int value;

    public static void e(int value, le0 target) {
        target.value = value;
    }
}
