/*
 * Wraps each XXPermissions request with an explanation for the user, and with follow-up messages
 * once the user answers. launchPermissionRequest picks one of three paths. It launches at once
 * with no explanation when FloatHelper asks for that. In portrait with no ungranted special
 * permission, it launches and adds a popup at the top. Otherwise it asks first in a modal dialog.
 * Denials go to the callback and are then explained by a toast, or, when permanent, by a dialog
 * leading to the settings page. mRequestFlag and mPermissionPopup carry state from the launch
 * until finishPermissionRequest, which hides the popup.
 */
package com.ixbevia.coslove.feature.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.permissions.floatview.FloatHelper
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.widget.dialog.AlbumPermissionGuideDialog
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils

class PermissionInterceptor : IPermissionInterceptor {
    /** 权限申请拦截开关  */
    private var mRequestFlag = false

    /** 权限说明弹窗对象  */
    private var mPermissionPopup: PopupWindow? = null
    /**
     * Main-thread handler used only to post the delayed popup; the pending runnable is never
     * removed when a request ends, which is why that runnable checks mRequestFlag.
     */
    val HANDLER = Handler(Looper.getMainLooper())

    /**
     * 权限申请拦截（开始申请权限）
     */
    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        // Marks a request as in progress; finishPermissionRequest clears it, and the delayed popup
        // shows nothing once it is false.
        mRequestFlag = true
        // Only the permissions not yet granted are named in the explanation text, while
        // allPermissions is still what gets requested.
        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
        // 弹出提示
        val message = activity.getString(R.string.common_permission_message, PermissionNameConvert.getPermissionString(activity, deniedPermissions))
        val decorView = activity.window.decorView as ViewGroup
        val orientation = activity.resources.configuration.orientation
        // 判断当前的屏幕方向是否是竖屏
        var showPopup = orientation == Configuration.ORIENTATION_PORTRAIT

        // 判断申请的权限中是否有特殊权限，对于没有授权的特殊权限展示成普通样式弹窗
        for (permission in allPermissions) {
            // One ungranted special permission is enough to switch to the dialog path, even in
            // portrait; special permissions that are already granted do not count.
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)) {
                showPopup = false
                break
            }
        }

        // Checked after showPopup is computed but before it is used: when this returns true, the
        // request launches with no popup and no dialog, whatever showPopup holds.
        if (FloatHelper.checkShowPermissionDesc(allPermissions.toTypedArray())) {
            PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)
            return
        }


        if (showPopup) {
            // The system prompt launches first and the popup follows 300 ms later, so the
            // explanation appears only if the request is still running at that moment.
            PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)
            // 延迟 300 毫秒显示权限说明弹窗
            HANDLER.postDelayed(object : Runnable {
                override fun run() {
                    if (!mRequestFlag) {
                        return
                    }
                    // 需要先判断 Activity 当前是否已经销毁了，如果已经销毁了就不用在显示弹窗了
                    if (activity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
                        return
                    }
                    showPopupWindow(activity, decorView, message)
                }
            }, 300)
        } else if (activityIsAlive(activity)) {
            // The dialog is not cancelable, so the user must pick a button; only the positive one
            // starts the real request.
            AlertDialog.Builder(activity)
                .setTitle(R.string.common_permission_description)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.common_permission_granted) { dialog, which ->
                    dialog.dismiss()
                    PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)
                    GravityEngineAutoTrackHelper.trackDialog(dialog, which)
                }
                .setNegativeButton(R.string.common_permission_denied) { dialog, which ->
                    dialog.dismiss()
                    if (callback == null) {
                        GravityEngineAutoTrackHelper.trackDialog(dialog, which)
                        return@setNegativeButton
                    }
                    // A refusal here is reported as not permanent (never = false), with the
                    // permissions that were denied when the launch began.
                    callback.onDenied(deniedPermissions, false)
                    GravityEngineAutoTrackHelper.trackDialog(dialog, which)
                }
                .show()
        }
    }

    /**
     * 权限申请拦截（已经授予了一些权限）
     */
    override fun grantedPermissionRequest(activity: Activity, allPermissions: List<String>, grantedPermissions: List<String>, all: Boolean, callback: OnPermissionCallback?) {
        if (callback == null) {
            return
        }
        // Passed straight through to the callback with no extra UI.
        callback.onGranted(grantedPermissions, all)
    }

    /**
     * 权限申请拦截（向用户申请的权限被用户拒绝了）
     */
    override fun deniedPermissionRequest(activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>, never: Boolean, callback: OnPermissionCallback?) {
        // The callback hears about the denial before any toast or dialog, so it is told even when
        // the code below returns early.
        callback?.onDenied(deniedPermissions, never)

        if (never) {
            // A permanent denial of ACCESS_MEDIA_LOCATION alone gets a toast instead of the
            // settings dialog; if any other permission is also denied, the dialog is shown.
            if (deniedPermissions.size == 1 && Permission.ACCESS_MEDIA_LOCATION == deniedPermissions[0]) {
                ToastUtils.show(R.string.common_permission_media_location_hint_fail)
                return
            }
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            showPermissionSettingDialog(activity, allPermissions, deniedPermissions, callback)
            return
        }

        // For a non-permanent denial, a lone background-location or background-sensor permission
        // gets its own hint; any other set falls through to the generic toast.
        if (deniedPermissions.size == 1) {
            val firstDeniedPermission = deniedPermissions[0]
            if (Permission.ACCESS_BACKGROUND_LOCATION == firstDeniedPermission) {
                ToastUtils.show(R.string.common_permission_background_location_fail_hint)
                return
            }

            if (Permission.BODY_SENSORS_BACKGROUND == firstDeniedPermission) {
                ToastUtils.show(R.string.common_permission_background_sensors_fail_hint)
                return
            }
        }

        val permissionsName = PermissionNameConvert.permissionsToNames(activity, deniedPermissions)
        // When permissionsToNames returns no names, the plain failure text is used instead of one
        // that lists them.
        val tips = if (permissionsName.isNotEmpty()) {
            activity.getString(R.string.common_permission_fail_assign_hint, PermissionNameConvert.listToString(activity, permissionsName))
        } else {
            activity.getString(R.string.common_permission_fail_hint)
        }
        ToastUtils.show(tips)
    }

    /**
     * 权限申请完成回调（不管有没有授予权限）
     */
    override fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, skipRequest: Boolean, callback: OnPermissionCallback?) {
        // Runs whether or not anything was granted; clearing the flag also stops a popup whose 300
        // ms delay has not yet run out.
        mRequestFlag = false
        dismissPopupWindow()
    }

    /**
     * 显示 PopupWindow 弹窗
     */
    @SuppressLint("InflateParams")
    private fun showPopupWindow(activity: Activity, decorView: ViewGroup, message: String) {
        // The popup is built once and reused until dismissPopupWindow drops it; only the message
        // text is refreshed for each request.
        if (mPermissionPopup == null) {
            // 弹窗显示在界面顶部
            val contentView = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false)
            mPermissionPopup = PopupWindow(activity).apply {
                setContentView(contentView)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                animationStyle = android.R.style.Animation_Dialog
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isTouchable = true
                isOutsideTouchable = true
            }
        }
        val messageView = mPermissionPopup?.contentView?.findViewById<TextView>(R.id.tv_permission_description_message)
        messageView?.text = message
        // The message is set even when the activity is gone, but the popup is only shown while the
        // activity is alive.
        if (activityIsAlive(activity)) {
            mPermissionPopup?.showAtLocation(decorView, Gravity.TOP, 0, 0)
        }
    }
    /**
     * 隐藏 PopupWindow 弹窗
     */
    private fun dismissPopupWindow() {
        // A popup that exists but is not showing keeps its reference and is reused next time; a
        // showing one is dismissed and dropped, so the next request builds a new one.
        val popup = mPermissionPopup ?: return
        if (!popup.isShowing) {
            return
        }
        // Any exception from dismiss is swallowed, so the reference is still cleared.
        runCatching { popup.dismiss() }
        mPermissionPopup = null
    }

    private fun showPermissionSettingDialog(activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>, callback: OnPermissionCallback?) {
        // 需要先判断 Activity 当前是否已经销毁了，如果已经销毁了就不用在显示弹窗了
        if (activity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
            return
        }
        // These tips are used only by the generic dialog below; the camera guide dialog does not
        // receive them.
        val permissionsName = PermissionNameConvert.permissionsToNames(activity, deniedPermissions)
        val tips = if (permissionsName.isNotEmpty()) {
            activity.getString(R.string.common_permission_manual_assign_fail_hint, PermissionNameConvert.listToString(activity, permissionsName))
        } else {
            activity.getString(R.string.common_permission_manual_fail_hint)
        }

        // A denied CAMERA permission, alone or with others, selects the guide dialog; its cancel
        // does nothing, so the callback hears nothing more from this class.
        if(deniedPermissions.contains(Permission.CAMERA)) {
            // 相机权限被拒绝时显示权限引导弹窗
            if (activityIsAlive(activity)) {
                AlbumPermissionGuideDialog(activity,object : AlbumPermissionGuideDialog.CallBack {
                    override fun confirm() {
                        startPermissionActivity(activity,allPermissions,deniedPermissions,callback)
                    }

                    override fun cancel() {

                    }

                }).show()
            }
        } else {
            if (activityIsAlive(activity)) {
                // Only a positive button is set and the dialog stays cancelable by default, so
                // dismissing it skips the settings page.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.common_permission_alert)
                    .setMessage(tips)
                    .setPositiveButton(R.string.common_permission_goto_setting_page) { dialog, which ->
                        dialog.dismiss()
                        startPermissionActivity(activity,allPermissions,deniedPermissions,callback)
                        GravityEngineAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .show()
            }
        }
        return

    }

    private fun startPermissionActivity(activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>, callback: OnPermissionCallback?) {
        // Opens the system settings page for only the denied permissions; if the user returns with
        // them granted, the callback gets onGranted for allPermissions with all = true, after it
        // already received onDenied in deniedPermissionRequest.
        XXPermissions.startPermissionActivity(activity, deniedPermissions, object : OnPermissionPageCallback {
            override fun onGranted() {
                if (callback == null) return
                callback.onGranted(allPermissions, true)
            }

            // Returning without granting reports nothing further to the callback.
            override fun onDenied() {
            }
        })
    }
}
