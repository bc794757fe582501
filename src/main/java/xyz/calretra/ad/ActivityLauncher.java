/*
 * Returns true only when the start call did not throw ActivityNotFoundException; a null context or
 * intent returns false without trying.
 */
package xyz.calretra.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * Starts an activity from any context; outside an activity it starts in a new task.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // A non-activity context has no task to add the activity to, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SDKLog.stack(e);
            return false;
        }
    }
}
