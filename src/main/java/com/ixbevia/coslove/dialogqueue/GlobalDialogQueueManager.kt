/*
 * Runs app popups through one shared task queue. A hot-start splash ad task is added only while
 * the public flag is false, and the flag stays set until the ad task clears it. The main-dialog
 * task passes the current FragmentActivity to MainActivityDialogQueueManager and moves the queue
 * on when that finishes.
 */
package com.ixbevia.coslove.dialogqueue

import com.ixbevia.coslove.utils.kt.fragmentActivity
import com.ixbevia.coslove.utils.optimus.OptimusTask
import com.ixbevia.coslove.utils.optimus.OptimusTaskManager

/**
 * 弹窗管理器
 */
object GlobalDialogQueueManager {

    private val dialogTaskManager = OptimusTaskManager()
    /**
     * Set when an ad task is queued and cleared by HotSplashAdvDialogTask. While it is true,
     * repeated calls do not queue a second ad.
     */
    var hasHotAdToShow = false

    fun addTTHotSplashAdvTask(codeId: String?) {
        if (hasHotAdToShow) {
            return
        }
        hasHotAdToShow = true
        dialogTaskManager.addTask(HotSplashAdvDialogTask(codeId))
    }

    fun addMainDialogTask() {
        dialogTaskManager.addTask(object : OptimusTask() {
            override fun getTaskName(): String {
                return "MainDialogTask"
            }

            override fun doTask() {
                val act = fragmentActivity()
                if (act == null) {
                    // With no activity the queue moves on at once instead of stalling.
                    doNextTask()
                } else {
                    MainActivityDialogQueueManager.handlerPopupListForHotLaunch(act) { doNextTask() }
                }
            }

            override fun finishTask() {

            }
        })
    }
}
