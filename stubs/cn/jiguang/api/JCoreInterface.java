/* Stand-in for the JCore SDK (cn.jiguang), which Maven Central does not serve: no push service here, settings are accepted and nothing runs. */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static void setImLBSEnable(Context context, boolean enable) {
    }
}
