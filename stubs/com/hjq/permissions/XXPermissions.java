/* Stand-in for the XXPermissions library (com.hjq.permissions), which Maven Central does not serve: Android runtime and special permissions. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static IPermissionInterceptor sInterceptor;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setInterceptor(IPermissionInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static IPermissionInterceptor getInterceptor() {
        if (sInterceptor == null) {
            sInterceptor = new IPermissionInterceptor() {};
        }
        return sInterceptor;
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            if (group != null) {
                permission(group);
            }
        }
        return this;
    }

    /** Asks for the permissions not yet granted; callbacks arrive through the interceptor. */
    public void request(OnPermissionCallback callback) {
        // This stub never checks that the requested permissions are declared in the manifest,
        // which XXPermissions does in its check mode.
        if (mPermissions.isEmpty()) {
            throw new IllegalArgumentException("No permission to request");
        }
        List<String> all = new ArrayList<>(mPermissions);
        Activity activity = findActivity(mContext);
        IPermissionInterceptor interceptor = getInterceptor();
        List<String> denied = getDenied(mContext, all);
        if (denied.isEmpty()) {
            if (activity == null) {
                if (callback != null) {
                    callback.onGranted(all, true);
                }
                return;
            }
            interceptor.grantedPermissionRequest(activity, all, all, true, callback);
            interceptor.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onDenied(denied, false);
            }
            return;
        }
        interceptor.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGrantedOne(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (group != null && !isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGrantedOne(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static boolean isSpecial(String permission) {
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
            case Permission.REQUEST_INSTALL_PACKAGES:
            case Permission.SYSTEM_ALERT_WINDOW:
            case Permission.WRITE_SETTINGS:
            case Permission.NOTIFICATION_SERVICE:
            case Permission.LOCATION_ENABLED:
                return true;
            default:
                return false;
        }
    }

    /** Opens the app's system settings page. */
    public static void startPermissionActivity(Context context) {
        Intent intent = settingsIntent(context, null);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the settings screen for the first denied permission and reports the state on return. */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        if (permissions.isEmpty()) {
            startPermissionActivity(activity);
            return;
        }
        PermissionFragment.launchPage(activity, new ArrayList<>(permissions), callback);
    }

    private static boolean isGrantedOne(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (sdk >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                }
                return isGranted(context, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
            case Permission.REQUEST_INSTALL_PACKAGES:
                return sdk < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
            case Permission.SYSTEM_ALERT_WINDOW:
                return sdk < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case Permission.WRITE_SETTINGS:
                return sdk < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            case Permission.NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case Permission.LOCATION_ENABLED:
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (manager == null) {
                    return false;
                }
                if (sdk >= Build.VERSION_CODES.P) {
                    return manager.isLocationEnabled();
                }
                return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            default:
                // Runtime permissions added after the device's Android version go straight to
                // checkSelfPermission here, so on older devices, for example BLUETOOTH_CONNECT
                // below Android 12, they read as denied. XXPermissions instead treats them as
                // granted or checks the older permission that covers them.
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** The settings screen that grants the permission; null or a runtime permission gives the app details page. */
    static Intent settingsIntent(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && sdk >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        }
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(permission) && sdk >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        }
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission) && sdk >= Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        }
        if (Permission.WRITE_SETTINGS.equals(permission) && sdk >= Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
        }
        if (Permission.NOTIFICATION_SERVICE.equals(permission) && sdk >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        if (Permission.LOCATION_ENABLED.equals(permission)) {
            return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
