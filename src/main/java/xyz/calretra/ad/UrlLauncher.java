/*
 * Wraps a URL in an ACTION_VIEW intent, adds any extras, and returns whether ActivityLauncher
 * reports that the activity started.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens an ad's link in the app that handles it.
 */
public final class UrlLauncher {

    private UrlLauncher() {
    }

    public static boolean open(Context context, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Click handlers use this result to decide whether to try their fallback link.
        return ActivityLauncher.startActivity(context, intent);
    }
}
