/* Stand-in for the JPush SDK (cn.jpush.android), which Maven Central does not serve: no push service here, so no registration id is issued unless a test hands one over (setRegistrationID), as the service would after registering. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    private static String registrationId = "";

    /** The id that the push service would issue to this phone; only a test sets it. */
    public static void setRegistrationID(String id) {
        registrationId = id;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
