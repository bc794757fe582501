/* Stand-in for the Gravity Engine SDK (cn.gravity.android): auto-track hooks that record nothing. */
package cn.gravity.android.aop;

import android.content.DialogInterface;

public class GravityEngineAutoTrackHelper {

    public static void trackViewOnClick(Object view) {
    }

    public static void trackViewOnClick(Object view, String elementContent) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }
}
