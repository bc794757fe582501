/*
 * Asks the user for runtime permissions on behalf of a named action and reports the result to a
 * PermissionListener. requestPermission checks on the UI thread whether everything is already
 * granted, may show an explanatory dialog, then hands off to requestPermissionImpl. That function
 * either reports success at once or requests through XXPermissions while a floating description is
 * shown, and hides the float in the callback. permissionTitleStr and permissionActionStr turn the
 * action key into the dialog and float text.
 */
package com.ixbevia.coslove.permissions

import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.permissions.floatview.FloatControl
import com.ixbevia.coslove.permissions.floatview.FloatHelper
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * A：确认权限被允许，则执行后续操作
 * B：权限没有被允许（为被拒绝或者第一次权限），则申请权限
 */

fun FragmentActivity?.requestPermission(
    action: String, permissions: Array<String>,
    listener: PermissionListener? = null, showDialogBeforeReq: Boolean = true
) {

    // A null or non-alive activity returns without calling the listener.
    if (this == null || !activityIsAlive(this)) return
    // An empty permission array also returns without any listener callback.
    if (permissions.isEmpty()) return
    runOnUiThread {
        var isGranted = true
        // isGranted stays true only if every entry is granted, so one granted and one missing
        // permission gives false.
        permissions.forEach {
            isGranted = isGranted && hasPermission(it)
        }
        // The dialog appears only when something is missing; otherwise requestPermissionImpl
        // receives isGranted true and reports success immediately.
        if (showDialogBeforeReq && !isGranted) {
            val dialog = createDialog()
            dialog.title(permissionTitleStr(action))
            dialog.message(permissionActionStr(action))
            // Cancelling reports denial without ever asking the system.
            dialog.leftButton("取消") {
                listener?.permissionDenied()
            }
            dialog.rightButton("确定") {
                requestPermissionImpl(action, permissions, isGranted, listener)
            }
            dialog.show()
        } else {
            requestPermissionImpl(action, permissions, isGranted, listener)
        }
    }
}

private fun FragmentActivity.requestPermissionImpl(
    action: String, permissions: Array<String>,
    isGranted: Boolean, listener: PermissionListener? = null
) {
    // Floating description shown while the system permission request is in progress
    var floatControl: FloatControl? = null
    if (!isGranted) {
        // The float is shown only when FloatHelper.checkShowPermissionDesc accepts these
        // permissions, so floatControl may stay null.
        if (FloatHelper.checkShowPermissionDesc(permissions)) {
            val speDesc = permissionActionStr(action)
            floatControl = FloatHelper()
                .setLayout(R.layout.layout_permiss_introduce)
                .toControl(this)
                .updateDesc(speDesc, permissions)
            floatControl.show()
        }
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // permissionGranted fires only when all requested permissions were granted,
                    // but the float is hidden in every case.
                    if (all) {
                        listener?.permissionGranted()
                    }
                    floatControl?.hide()
                    floatControl = null
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    listener?.permissionDenied()
                    floatControl?.hide()
                    floatControl = null
                }
            })
    } else {
        listener?.permissionGranted()
    }
}

fun permissionTitleStr(action: String?): String {
    val speDesc = "获取存储权限"
    // A null or unlisted action falls back to the generic title.
    if (action != null) {
        when (action) {
            "选择录音" -> return speDesc
            "剧场录音" -> return "获取麦克风和存储权限"
            "分享长图" -> return speDesc
            "打开相册" -> return speDesc
            "摄像头" -> return "获取摄像头权限"
            "分享视频" -> return speDesc
            "保存图片" -> return speDesc
            else -> return "获取权限"
        }
    }
    return "获取权限"
}

/**
 * A null or unmatched action yields an empty string, which then becomes the dialog message and
 * float description.
 */
fun permissionActionStr(action: String?): String {
    val speDesc = "我们需要获取存储权限给应用提供图片分享结果保存到相册服务"
    if (action != null) {
        when (action) {
            "聊天录音" -> return "我们需要获取麦克风权限给应用提供发送语音消息服务"
            "语音通话" -> return "我们需要获取麦克风权限给应用提供语音通话服务"
            "声音录制" -> return "我们需要获取麦克风权限给应用提供声音录制服务"
            "选择录音" -> return "我们需要获取存储权限来打开目录给应用来提供音频选择服务"
            "剧场录音" -> return "我们需要获取麦克风和存储权限给应用提供录音和录音文件存储服务"
            "分享长图" -> return "我们需要获取存储权限给应用提供图片分享结果保存到相册服务"
            "打开相册" -> return "我们需要获取存储权限来打开相册给应用来提供照片选择服务"
            "摄像头" -> return "我们需要获取摄像头权限来拍照照片添加进应用来提供照片选择服务"
            "分享视频" -> return "我们需要获取存储权限给应用提供视频分享结果保存到相册服务"
            "保存图片" -> return speDesc
            else -> return ""
        }
    }
    return ""
}

/**
 * Delegates to XXPermissions.isGranted, so the result is true only when every listed permission is
 * granted.
 */
fun FragmentActivity.hasPermission(vararg permission: String): Boolean {
    return XXPermissions.isGranted(this, *permission)
}
