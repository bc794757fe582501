/*
 * Returns a fixed SDK version string and an install id that is made as a random UUID on the first
 * call, stored in the "sdk" storage file and read back from there on later calls.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The SDK's version and its own install id ("said"), made once and kept.
 */
public final class SdkUtil {

    private static final String SDK_VERSION = "2.0.0";

    private SdkUtil() {
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Synchronized so two threads making the first call cannot each store a different id.
     */
    public static synchronized String getSaid(Context context) {
        String fileName = StorageHelper.getFileName("sdk");
        String said = StorageHelper.getString(context, fileName, "said", "");
        if (TextUtils.isEmpty(said)) {
            said = UUID.randomUUID().toString();
            StorageHelper.putString(context, fileName, "said", said);
        }
        return said;
    }
}
