/* Stand-in for the JCore SDK (cn.jiguang): no push service here, the configuration is kept and never used. */
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

public class JCoreManager {

    private static Bundle sdkConfigs;

    public static void setSDKConfigs(Context context, Bundle configs) {
        sdkConfigs = configs;
    }
}
