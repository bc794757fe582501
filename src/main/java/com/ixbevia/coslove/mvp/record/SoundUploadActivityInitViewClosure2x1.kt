/*
 * Handles the permission result. A grant opens the activity's file selector, and a denial only
 * shows a toast asking the user to agree.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.permissions.PermissionListener
import com.luck.picture.lib.utils.ToastUtils

class SoundUploadActivityInitViewClosure2x1(private val activity: SoundUploadActivity) : PermissionListener{
    override fun permissionGranted() {
        activity.openFileSelector()
    }

    override fun permissionDenied() {
        ToastUtils.showToast(activity, "请同意权限后继续")
    }
}
