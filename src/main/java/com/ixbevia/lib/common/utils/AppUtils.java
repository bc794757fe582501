/*
 * Keeps the Application passed to init in static fields and answers app-wide queries from it:
 * debug status, package name, and version name and code read through the package manager. init
 * must run before the other getters, which dereference the stored context.
 */
package com.ixbevia.lib.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AppUtils {
    private static Application sApplication;
    /**
     * Null means not yet computed; syncIsDebug fills it only once, so a later init keeps the first
     * value.
     */
    private static Boolean sDebug = null;

    public static void init(Application context) {
        sApplication = context;
        syncIsDebug(context);
    }

    public static Context getContext() {
        return sApplication;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isDebug() {
        // True if the app is debuggable or a custom debug setting reports true; before init only
        // the custom check counts.
        return (sDebug != null && sDebug) || (CustomDebugManager.Companion.getCustomDebug() != null && CustomDebugManager.Companion.getCustomDebug().getCustomDebug());
    }

    private static void syncIsDebug(Context context) {
        if (sDebug == null) {
            // Any nonzero result after masking with FLAG_DEBUGGABLE marks a debuggable build.
            sDebug = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    /**
     * 包名
     */
    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 应用版本名称，例：1.0.0
     */
    public static String getVersionName() {
        String pkName = getContext().getPackageName();
        if (TextUtils.isEmpty(pkName)){
            return "";
        }
        try {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(pkName, 0);
            // An empty package name or a failed lookup gives an empty string, but a null
            // PackageInfo gives null.
            return pi == null ? null : pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用版本号，例：100
     */
    public static int getVersionCode() {
        String pkName = getContext().getPackageName();
        if (TextUtils.isEmpty(pkName)){
            return -1;
        }
        try {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(pkName, 0);
            // Every failure case returns -1.
            return pi == null ? -1 : pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
