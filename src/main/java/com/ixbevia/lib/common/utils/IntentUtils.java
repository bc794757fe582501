package com.ixbevia.lib.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class IntentUtils {

    /**
     * Intent opening this app's notification settings; before Android 8 it opens the app details
     * page. Started from a non-activity context it runs in a new task.
     */
    public static Intent getIntentForNotificationSettings(Context context) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // From Android 8 the notification settings screen reads the app from
            // EXTRA_APP_PACKAGE.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details page takes the app as a "package:" URI.
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
