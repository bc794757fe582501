package xyz.calretra.ad;

import android.content.Context;

import java.util.Map;

import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;

/**
 * Key-value storage of the ad SDK, one SharedPreferences file per name, kept with the common
 * files of the SDK.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    /**
     * Name of the file that holds the values of one space.
     */
    public static String getFileName(String spaceId) {
        // SdkUtil keeps its install id in the file for "sdk".
        return CommonSpHelper.getBasicSPFile(spaceId);
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return CommonSpHelper.getString(context, fileName, key, defaultValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        CommonSpHelper.putString(context, fileName, key, value);
    }

    public static Map<String, ?> getAll(Context context, String fileName) {
        // Reads every entry of the private SharedPreferences file through the application context.
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).getAll();
    }
}
