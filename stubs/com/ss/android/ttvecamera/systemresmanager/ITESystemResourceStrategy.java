/* Stand-in for the TTVE camera SDK (com.ss.android.ttvecamera): system-resource strategy contract implemented by TEVBoostStrategy. */
package com.ss.android.ttvecamera.systemresmanager;

import android.content.Context;

public interface ITESystemResourceStrategy {

    void init(Context context);

    void boostCpuFreq(int durationMs);

    void restoreCpuFreq();
}
