/* Stand-in for the TTVE camera boost interface (com.ss.android.ttvecamera): no vendor CPU-boost service here, so no capability is supported. */
package com.ss.android.ttvecamera;

import android.content.Context;

public class TEVBoostInterface {

    public enum VBoostCapabilityType {
        CPU_FREQ_MIN,
        CPU_FREQ_MAX
    }

    public static void init(Context context) {
    }

    public static boolean isSupportCapability(VBoostCapabilityType type) {
        return false;
    }

    public static boolean requestCustomBoost(VBoostCapabilityType type, int level, int durationMs) {
        return false;
    }

    public static void cancelRequest(VBoostCapabilityType type) {
    }
}
