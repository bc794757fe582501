/*
 * Reads and writes string values in SharedPreferences files named by the caller. getBasicSPFile
 * builds such a name by putting a fixed prefix before a key. With a null Context, reads return the
 * default and writes do nothing.
 */
package xyz.calretra.common.v2.persistent.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，每个key一个文件
 */
public final class CommonSpHelper {

    private static final String BASIC_SP_FILE_PREFIX = "xyz_calretra_sp_";

    private CommonSpHelper() {
    }

    /**
     * key对应的基础文件名
     */
    public static String getBasicSPFile(String key) {
        return BASIC_SP_FILE_PREFIX + key;
    }

    public static String getString(Context context, String spFile, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return getSharedPreferences(context, spFile).getString(key, defValue);
    }

    public static void putString(Context context, String spFile, String key, String value) {
        if (context == null) {
            return;
        }
        // apply commits to memory at once and writes the file in the background, so a read right
        // after sees the new value before the write to disk has finished.
        getSharedPreferences(context, spFile).edit().putString(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences(Context context, String spFile) {
        return context.getApplicationContext().getSharedPreferences(spFile, Context.MODE_PRIVATE);
    }
}
