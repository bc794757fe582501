package xyz.calretra.ad;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the activity that shows a full-screen ad, if the app declares one for the action; the
 * activity finds the ad view by its session id.
 */
public final class AdActivityLauncher {

    public static final String ACTION_SHOW_AD = "com.asnp.ad.ACTION_SHOW_AD";

    private AdActivityLauncher() {
    }

    public static boolean start(Context context, String spaceId, AdType adType, String sessionId, String apiKey) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_SHOW_AD);
        // Restricted to this app's package, so the extras reach only its own activity for the
        // action.
        intent.setPackage(context.getPackageName());
        // Checked before the extras are added. If no activity matches, the method returns false
        // rather than throwing.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("adType", adType != null ? adType.getTypeName() : "");
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("apiKey", apiKey);
        return ActivityLauncher.startActivity(context, intent);
    }
}
