/*
 * Implements the system-resource strategy by forwarding each call to the static TEVBoostInterface.
 * boostCpuFreq raises the minimum and maximum CPU frequency bounds for a given duration, and
 * restoreCpuFreq cancels those same two requests; every request or cancel is skipped when the
 * device does not report that capability.
 */
package com.ss.android.ttvecamera.systemresmanager;

import android.content.Context;

import com.ss.android.ttvecamera.TEVBoostInterface;

public class TEVBoostStrategy implements ITESystemResourceStrategy {

    @Override
    public void init(Context context) {
        TEVBoostInterface.init(context);
    }

    @Override
    public void boostCpuFreq(int durationMs) {
        // Each bound is checked and requested on its own with the same level and durationMs, so a
        // device that supports only one of them still gets that one.
        if (TEVBoostInterface.isSupportCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN)) {
            TEVBoostInterface.requestCustomBoost(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN,
                    9,
                    durationMs);
        }
        if (TEVBoostInterface.isSupportCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX)) {
            TEVBoostInterface.requestCustomBoost(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX,
                    9,
                    durationMs);
        }
    }

    @Override
    public void restoreCpuFreq() {
        // Mirrors boostCpuFreq, so it cancels only the capability types that report support.
        if (TEVBoostInterface.isSupportCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN)) {
            TEVBoostInterface.cancelRequest(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MIN);
        }
        if (TEVBoostInterface.isSupportCapability(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX)) {
            TEVBoostInterface.cancelRequest(TEVBoostInterface.VBoostCapabilityType.CPU_FREQ_MAX);
        }
    }
}
