/*
 * Shows a hot-start splash ad inside a dialog as a high-priority step of the dialog queue. doTask
 * builds the dialog with two callbacks: the first loads the ad into the container the dialog
 * supplies, and the second runs on close to clear the shared flag and advance the queue. Ad
 * timeout, error, skip and end all go through dismissDialog, which clears the flag, closes the
 * dialog and releases the ad.
 */
package com.ixbevia.coslove.dialogqueue

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.ad.HotSplashAdvDialog
import com.ixbevia.coslove.manager.ad.code.EasySplashAdv
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.optimus.OptimusTask
import com.ixbevia.coslove.utils.optimus.TaskPriority

class HotSplashAdvDialogTask(val codeId: String?) : OptimusTask() {

    private var ttHotSplashAdvDialog: HotSplashAdvDialog? = null
    private var hasHotAdToShow = false
    private var adv: EasySplashAdv? = null
    private var lastShowTime = System.currentTimeMillis()
    var handler: Handler

    override fun getTaskName(): String {
        return "HotSplashAdvDialogTask"
    }

    init {
        priority = TaskPriority.HIGH
        handler = Handler(Looper.getMainLooper())
    }

    override fun doTask() {
        lastShowTime = System.currentTimeMillis()
        // Per-instance guard: a repeat doTask on the same task skips straight to the next task.
        if (hasHotAdToShow) {
            doNextTask()
            return
        }
        hasHotAdToShow = true
        // Closes a dialog still showing from an earlier run before a new one is built.
        if (ttHotSplashAdvDialog?.isShowing == true) {
            ttHotSplashAdvDialog?.dismiss()
        }
        val context = currentActivity()
        if (context !is FragmentActivity) {
            // Reset so a later hot start can queue an ad again; otherwise addTTHotSplashAdvTask
            // would keep returning early.
            GlobalDialogQueueManager.hasHotAdToShow = false
            doNextTask()
            return
        }
        ttHotSplashAdvDialog = HotSplashAdvDialog(context, { adLayout, container ->
            KLog.i("TTHotSplashAdvDialogTask", "热启动广告加载开始")
            // The ad gets 5000 ms to load and fills the screen width, with its height reduced by
            // 90 dp from the real screen height.
            adv = EasySplashAdv.with(context, KvModel.adSdk)
                .setCodeId(codeId)
                .timeOutMillis(5000)
                .setWidth(UIUtils.getScreenWidth(context))
                .setHeight(UIUtils.getRealHeight(context) - 90.dp2px)
                .setContainer(container)
                .isHotSplash(true)
                .onAdLoad {
                    KLog.i("TTHotSplashAdvDialogTask", "热启动广告加载完成")
                    // The ad layout is made visible only after a successful load.
                    adLayout?.visibility = View.VISIBLE
                }.onTimeOut {
                    KLog.i("TTHotSplashAdvDialogTask", "热启动广告加载超时")
                    dismissDialog()
                }.onError { _, _, _ ->
                    KLog.i("TTHotSplashAdvDialogTask", "热启动广告加载失败")
                    dismissDialog()
                }.onAdSkip {
                    KLog.i("TTHotSplashAdvDialogTask", "热启动广告点击跳过")
                    dismissDialog()
                }.onAdTimeOver {
                    KLog.i("TTHotSplashAdvDialogTask", "热启动广告播放完成")
                    dismissDialog()
                }
            adv?.showSplashAdv()
        }, {
            // This second callback runs when the dialog closes: pending handler work is dropped
            // before the queue advances, and a new hot-start ad may be queued again.
            GlobalDialogQueueManager.hasHotAdToShow = false
            handler.removeCallbacksAndMessages(null)
            doNextTask()
        })
        ttHotSplashAdvDialog?.show()
    }

    /**
     * Called from the ad callbacks; it also releases the ad, which the dialog close path does not
     * do.
     */
    internal fun dismissDialog() {
        GlobalDialogQueueManager.hasHotAdToShow = false
        ttHotSplashAdvDialog?.dismiss()
        ttHotSplashAdvDialog = null
        adv?.release()
    }

    /**
     * Unlike dismissDialog, this leaves the shared GlobalDialogQueueManager flag untouched.
     */
    override fun finishTask() {
        KLog.i("TTHotSplashAdvDialogTask", "热启动广告 finishTask")
        ttHotSplashAdvDialog?.dismiss()
        ttHotSplashAdvDialog = null
        adv?.release()
    }
}
