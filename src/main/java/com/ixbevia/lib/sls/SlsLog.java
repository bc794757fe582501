/*
 * Writes error-level logcat lines tagged "SLS.SDK" or "SLS.SDK.<tag>" only when SlsManager's debug
 * flag is set; a null message prints as "null".
 */
package com.ixbevia.lib.sls;

import android.util.Log;

public class SlsLog {
    private static final String LOG_PREFIX = "SLS.SDK";

    public static void e(String msg) {
        if (SlsManager.getInstance().isDebug()) {
            Log.e(LOG_PREFIX, "" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (SlsManager.getInstance().isDebug()) {
            Log.e(LOG_PREFIX + "." + tag, "" + msg);
        }
    }
}
