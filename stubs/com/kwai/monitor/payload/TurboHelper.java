/* Stand-in for the Kwai monitor SDK (com.kwai.monitor), not served here: the APK carries no Kuaishou channel payload, so getChannel returns null. */
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {
    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
