/* Stand-in for the JCore SDK (cn.jiguang): no push service here, so there is nothing to wake up. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
