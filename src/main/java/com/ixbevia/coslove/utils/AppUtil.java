package com.ixbevia.coslove.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

public class AppUtil {

    /**
     * Whether the installed APK is a debuggable build.
     */
    public static boolean isApkInDebug(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Reads the debuggable flag of the installed package. Any failure reads as not
            // debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A device id: the MD5 of the Android ID with the device model, or of a random UUID when the
     * Android ID is not available. Callers keep it, since the random form differs on every call.
     */
    public static String getOnlyID(Context context) {
        String androidId = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
        }
        // An empty Android ID, or this one listed value, falls back to a random UUID. Otherwise
        // the brand is appended after the model.
        String source = TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)
                ? UUID.randomUUID().toString()
                : androidId + android.os.Build.MODEL + android.os.Build.BRAND;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two lowercase hex digits, so the id is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Without MD5 the raw source is returned with UUID dashes removed, so its length then
            // varies.
            return source.replace("-", "");
        }
    }
}
