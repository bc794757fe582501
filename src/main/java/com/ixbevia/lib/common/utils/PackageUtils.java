/*
 * Asks the package manager about other apps: whether one is installed, the installed apps as
 * AppBean entries, and how to launch one by package name. Each method logs and swallows its
 * exceptions, returning false or the entries collected so far.
 */
package com.ixbevia.lib.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.ixbevia.lib.common.bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /**
     * True when an app with this package name is installed; an empty name gives false.
     */
    public static boolean isInstallApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // Flag 0 asks for no extra details; only whether the lookup succeeds matters.
            AppUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The installed apps visible to this app, with name, package and version.
     */
    public static ArrayList<AppBean> getInstallAppList(Context context) {
        ArrayList<AppBean> result = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (PackageInfo info : packages) {
                AppBean bean = new AppBean();
                bean.packageName = info.packageName;
                bean.versionName = info.versionName;
                // From Android 9 the long version code is read; older releases only have the int
                // field.
                bean.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? info.getLongVersionCode() : info.versionCode;
                // Without applicationInfo the entry is still added, with appName left unset.
                if (info.applicationInfo != null) {
                    bean.appName = String.valueOf(info.applicationInfo.loadLabel(pm));
                }
                result.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Launches the app's main activity; returns false when it has none or cannot be started.
     */
    public static boolean doOpenAppWithPackageName(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A null intent means the package has no launcher activity or is not installed.
            if (intent == null) return false;
            // NEW_TASK lets a non-activity context start the other app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
