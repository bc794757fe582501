/*
 * Checks whether a Context belongs to an Activity that can still be used. findActivity walks
 * through ContextWrapper layers to reach the Activity, and activityIsAlive then tests its
 * finishing and destroyed state.
 */
package com.ixbevia.lib.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ActivityUtils {

    public static boolean activityIsAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        return activityIsAlive(activity);
    }

    public static boolean activityIsAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); older devices can check only
        // isFinishing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }

    /**
     * Recurses through each wrapper's base context until an Activity is found. It returns null
     * when the chain ends in a non-wrapper Context, such as the Application.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


}
