/*
 * Callback contract for the outcome of a permission request.
 */
package com.ixbevia.coslove.permissions

interface PermissionListener {
    fun permissionGranted();
    fun permissionDenied()
}
