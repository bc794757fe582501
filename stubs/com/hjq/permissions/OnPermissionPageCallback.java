/* Stand-in for the XXPermissions library (com.hjq.permissions), which Maven Central does not serve: Android runtime and special permissions. */
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    /** Every permission is granted on return from the settings screen. */
    void onGranted();

    void onDenied();
}
