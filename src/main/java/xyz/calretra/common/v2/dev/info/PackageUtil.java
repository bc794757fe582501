/*
 * Reads facts about installed packages through PackageManager and returns them as strings, longs
 * or booleans, with an empty string, 0 or false when nothing can be read. Lookups about the
 * calling app go through the PackageInfoHolder singleton, which fetches the app's own PackageInfo
 * once and shares it among the version-name, version-code, update-time and install-time getters.
 * Lookups about other packages, including the two fixed package names, query PackageManager afresh
 * on each call.
 */
package xyz.calretra.common.v2.dev.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import xyz.calretra.common.v2.log.SDKLog;

public class PackageUtil {
    private static final String TAG = "PackageUtil";

    /**
     * Hms包名
     **/
    private static final String PACKAGE_HMS = "com.huawei.hwid";

    /**
     * HmsStore包名
     **/
    private static final String PACKAGE_HMS_STORE = "com.huawei.appmarket";

    /**
     * Process-wide cache of this app's own PackageInfo, created lazily with double-checked
     * locking; the volatile fields let a thread that skips the lock still see a fully built
     * instance or info.
     */
    public static class PackageInfoHolder {
        private volatile PackageInfo info;

        private PackageInfoHolder() {
        }

        private static volatile PackageInfoHolder instance;

        public static PackageInfoHolder getInstance() {
            if (instance == null) {
                synchronized (PackageInfoHolder.class) {
                    if (instance == null) {
                        instance = new PackageInfoHolder();
                    }
                }
            }
            return instance;
        }

        /**
         * Only the first successful lookup is kept, and the context passed on later calls is then
         * ignored. A lookup that throws NameNotFoundException leaves info null, so the next call
         * tries again. Flags 0 asks for no optional sections such as activities or permissions.
         */
        public PackageInfo getSelfPackageInfo(Context context) {
            if (info == null) {
                synchronized (PackageInfoHolder.class) {
                    if (info == null) {
                        try {
                            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException ignored) {
                            info = null;
                        }
                    }
                }
            }
            return info;
        }
    }

    private PackageUtil() {

    }

    /**
     * 版本名
     */
    public static String getPackageVersionName(Context context) {
        String versionName = "";
        PackageInfo info = PackageInfoHolder.getInstance().getSelfPackageInfo(context);
        if (info != null) {
            versionName = info.versionName;
        }
        return versionName;
    }

    /**
     * 版本号
     */
    public static String getPackageVersionCode(Context context) {
        String versionCode = "";
        PackageInfo info = PackageInfoHolder.getInstance().getSelfPackageInfo(context);
        // A versionCode of 0 is treated as absent, so the result is an empty string rather than
        // "0"; versionCode 42 gives "42".
        if (info != null && info.versionCode != 0) {
            versionCode = String.valueOf(info.versionCode);
        }
        return versionCode;
    }

    /**
     * 版本号
     */
    public static String getPackageVersionCode(Context context, String packageName) {
        // Unlike the one-argument overload, this looks the package up on every call with no
        // caching, so it reflects installs and updates made since the app started; an unknown
        // package gives an empty string.
        String versionCode = "";
        PackageInfo info = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            if (packageManager != null) {
                info = packageManager.getPackageInfo(packageName, 0);
            } else {
                return versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        if (info != null && info.versionCode != 0) {
            versionCode = String.valueOf(info.versionCode);
        }
        return versionCode;
    }

    /**
     * Hms版本号
     */
    public static String getHmsCoreVersionCode(Context context) {
        String hmsVersionCode = getPackageVersionCode(context, PACKAGE_HMS);
        return hmsVersionCode;
    }

    /**
     * Hms Store版本号
     */
    public static String getHmsStoreVersionCode(Context context) {
        String hmsStoreVersionCode = getPackageVersionCode(context, PACKAGE_HMS_STORE);
        return hmsStoreVersionCode;
    }

    /**
     * 获取App 最近一次更新的时间
     */
    public static long getAppLastUpdateTime(Context context) {
        long time = 0L;
        PackageInfo info = PackageInfoHolder.getInstance().getSelfPackageInfo(context);
        if (info != null) {
            time = info.lastUpdateTime;
        }
        return time;
    }

    /**
     * 获取App versionCode
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = getPackageVersionCode(context);
        return versionCode;
    }

    /**
     * 获取App 首次安装的时间
     */
    public static long getAppInstallDate(Context context) {
        long time = 0L;
        PackageInfo info = PackageInfoHolder.getInstance().getSelfPackageInfo(context);
        if (info != null) {
            time = info.firstInstallTime;
        }
        return time;
    }

    /**
     * 获取App名称
     */
    public static String getAppName(Context context) {
        // Resolves the label the system shows for this app from its ApplicationInfo; a null
        // context, a missing PackageManager or a failed lookup all give an empty string, and only
        // the failed lookup is logged.
        String appName = "";
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                    appName = packageManager.getApplicationLabel(applicationInfo).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    SDKLog.stack(e);
                }
            }
        }
        return appName;
    }

    /**
     * 判断程序是否安装
     */
    public static boolean isInstall(Context context, String pkgName) {
        // True only when PackageManager returns info for pkgName; a null context or a null or
        // empty name returns false without any lookup.
        boolean isInstall = false;
        if (context != null && !TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
                    if (packageInfo != null) {
                        isInstall = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                //ignore
            }
        }
        return isInstall;
    }

}
