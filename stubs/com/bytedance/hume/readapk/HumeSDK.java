/* Stand-in for the Hume channel SDK (com.bytedance.hume), which Maven Central does not serve: the APK here carries no Hume channel, so no channel is read. */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}
