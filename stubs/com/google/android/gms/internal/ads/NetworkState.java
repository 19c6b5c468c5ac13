package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's network state receiver: report keeps the value reported. */
public final class NetworkState {
    public int value;

    public static void report(int value, NetworkState target) {
        target.value = value;
    }
}
