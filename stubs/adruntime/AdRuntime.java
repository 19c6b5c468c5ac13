package adruntime;

import adutil.AdUtils;

/** Stand-in for the ad SDK's runtime singleton. */
public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public final AdUtils utils = new AdUtils();
}
