/*
 * Runs the unlock flow for the images of one dynamic post as a process-wide singleton. A start
 * method stores the ids, then either opens a web page or asks the view model to unlock. Every
 * outcome goes through handlerUnLockResult, which opens pages or dialogs, shows toasts and reports
 * to the one registered callback. A success from the first request can start a status heartbeat
 * whose results come back into the same handler. Callers should register unLockSuccess right after
 * starting and call clear when done.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.hjq.toast.ToastUtils

object DynamicUnlockManager {

    /**
     * A single view model instance serves every unlock, so a heartbeat started here keeps running
     * until clear stops it.
     */
    private val viewModel = DynamicViewModel()

    /**
     * The ids are kept so retryWhenPerfectCharacter and the heartbeat can reuse them later.
     */
    var role: String? = null
    var roleId: String? = null

    var dynamicId: String? = null

    var fromWeb: Boolean = false

    /**
     * Set only when the user taps the set button in the 16122 dialog; nothing here resets it.
     */
    var fromRoleImageGenerate: Boolean = false

    // 解鎖結果回調
    private var onUnLockSuccess: ((DynamicUnlockManager, List<DynamicImage>, Int, Int) -> Unit)? =
        null

    /**
     * Returns this so the caller can chain unLockSuccess onto the call.
     */
    @JvmStatic
    fun startUnlockingProcess(
        dynamicId: String?,
        role: String?,
        roleId: String?,
        errorCode: Int,
        fromWeb: Boolean
    ): DynamicUnlockManager {
        KLog.i(
            "DynamicManager",
            "dynamicId=$dynamicId role=$role roleId=$roleId errorCode=${errorCode} fromWeb=$fromWeb"
        )
        // If any id is missing, it returns without touching the stored state, so a retry with
        // nothing stored does nothing.
        if (dynamicId.isNullOrEmpty() || role.isNullOrEmpty() || roleId.isNullOrEmpty()) return this
        this.dynamicId = dynamicId
        this.role = role
        this.roleId = roleId
        this.fromWeb = fromWeb
        when (errorCode) {
            // For these codes no unlock request is sent; the page is opened instead.
            16124, 16125 ->
                WebUrl.CONFIRM_CREATE_PERSON.webParams("roleId", this.roleId ?: "").navToWebPager()
            else -> {
                // Passing false marks this as the first request, which lets a success start the
                // heartbeat.
                viewModel.dynamicUnlock(dynamicId) { handlerUnLockResult(false, it) }
            }
        }
        return this
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun unLockSuccess(block: (DynamicUnlockManager, List<DynamicImage>, Int, Int) -> Unit) {
        onUnLockSuccess = block
    }


    fun clear() {
        viewModel.stopDynamicDrawStatusHeartBeat(4)
        onUnLockSuccess = null
    }

    /**
     * 在網頁完善人物角色的流程下，用戶完善成功，再回來需要重新執行整個動態圖片解鎖流程
     */
    @JvmStatic
    fun retryWhenPerfectCharacter() {
        // An errorCode of 0 reaches the else branch, so this sends a fresh unlock request with the
        // stored ids.
        startUnlockingProcess(dynamicId, role, roleId, 0, fromWeb)
    }

    @JvmStatic
    fun startWhenStatusFail(
        dynamicId: String?, role: String?, roleId: String?, fromWeb: Boolean
    ): DynamicUnlockManager {
        // Unlike startUnlockingProcess, this stores the values without checking them for null or
        // empty.
        this.dynamicId = dynamicId
        this.role = role
        this.roleId = roleId
        this.fromWeb = fromWeb
        WebUrl.ROLE_IMAGE_GENERATE.webParams("roleId", roleId ?: "").navToWebPager()
        return this
    }

    /**
     * The callback receives images, a status and a code. Failures pass an empty list with status
     * 4. The code is result.code for 16123 to 16125, 0 for other failures and -1 for success.
     * Codes 10004 and 16122 do not call it.
     */
    fun handlerUnLockResult(fromDrawStatus: Boolean, result: DynamicUnlock) {
        when (result) {
            is DynamicUnlock.UnlockFail -> {

                when (result.code) {
                    10004 -> {
                        val url = WebUrl.GENERAL_PURCHASE.webParams("role", role ?: "")
                            .webParams("type", "member")
                            .webParams("scences", "moment_in_moment_detail")
                        currentActivity()?.let { BrowserDialog(it, url).show() }
                    }
                    16122/*解锁失败 需要设置人物形象图*/ -> {
                        currentActivity()?.createDialog()?.apply {
                            this.title("提示")
                            this.message("解锁图片，需先设置人物形象图")
                            this.leftButton("取消") {}
                            this.rightButton("设置") {
                                fromRoleImageGenerate = true
                                WebUrl.CONFIRM_CREATE_PERSON.webParams("roleId", roleId ?: "").navToWebPager()
                            }
                            this.show()
                        }
                    }
                    16123 -> {
                        onUnLockSuccess?.invoke(this, mutableListOf<DynamicImage>(), 4, result.code)
                        ToastUtils.show(result.msg)
                    }
                    16124/*提示 需要完成人物补充图*/ -> {
                        WebUrl.CONFIRM_CREATE_PERSON.webParams("roleId", roleId ?: "").navToWebPager()
                        onUnLockSuccess?.invoke(this, mutableListOf<DynamicImage>(), 4, result.code)
                        ToastUtils.show(result.msg)
                    }
                    16125 -> {
                        WebUrl.CONFIRM_CREATE_PERSON.webParams("roleId", roleId ?: "").navToWebPager()
                        onUnLockSuccess?.invoke(this, mutableListOf<DynamicImage>(), 4, result.code)
                        ToastUtils.show(result.msg)
                    }
                    else -> {
                        onUnLockSuccess?.invoke(this, mutableListOf<DynamicImage>(), 4, 0)
                        ToastUtils.show(result.msg)
                    }
                }
            }
            is DynamicUnlock.UnlockSuccess -> {
                onUnLockSuccess?.invoke(this, result.imgs, result.status, -1)
                // Heartbeat results arrive with fromDrawStatus set to true, so they never start a
                // second heartbeat. For example, a first success with status 1 starts polling, and
                // a later polled success with status 3 only calls the callback.
                if (fromDrawStatus.not() && result.status != 3) {
                    viewModel.startDynamicDrawStatusHeartBeat(this.dynamicId ?: "") {
                        handlerUnLockResult(true, it)
                    }
                }
            }
        }
    }

}
