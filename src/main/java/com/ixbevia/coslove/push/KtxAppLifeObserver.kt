/*
 * Watches the process-wide lifecycle to post foreground and background events over the event bus,
 * and on each return to the foreground runs startup reporting and schedules a main-dialog check.
 * Nothing happens until startObserver registers the observer; the callback and onHotLaunch share
 * isForeground and lastJumpTime.
 */
package com.ixbevia.coslove.push

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.dialogqueue.GlobalDialogQueueManager
import com.ixbevia.coslove.feature.privacy.PrivacyPolicyManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.eventBus

object KtxAppLifeObserver {

    /**
     * Guards ON_START so the foreground event and hot-launch work run only on a
     * background-to-foreground change.
     */
    internal var isForeground = false

    private var lastJumpTime = 0L

    private val handler = Handler(Looper.getMainLooper())


    fun startObserver() {
        ProcessLifecycleOwner.Companion
            .get()
            .lifecycle
            .addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_START && !isForeground) {
                        isForeground = true
                        eventBus(key = "KEY_APP_ON_FOREGROUND", value = "")
                        onHotLaunch()
                        Log.i("KtxAppLifeObserver", "isForeground = true")
                    }
                    // The background event is posted on every stop, even when the flag was already
                    // false.
                    if (event == Lifecycle.Event.ON_STOP) {
                        if (isForeground) {
                            isForeground = false
                        }
                        eventBus(key = "KEY_APP_ON_BACKGROUND", value = "")
                        Log.i("KtxAppLifeObserver", "isForeground = false")
                    }
                }
            })
    }


    private fun onHotLaunch() {
        if (!PrivacyPolicyManager.getInstance().isNeedShow) {
            ReportManager.reportAppTrack("startup")
            eventBus(key = "KEY_AUTO_UPDATE_LOGS", value = "")
        }
        // Skip the main dialog check if one was triggered within the last two seconds
        if (System.currentTimeMillis() - lastJumpTime > 2000) {
            // Drops any earlier pending check so only the latest foreground return schedules a
            // dialog.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                Log.i("KtxAppLifeObserver", "currentActivity = ${currentActivity()}")
                if (currentActivity() is MainActivity && UserManager.getInstance().isLogin()) {
                    // Set only when the task is really queued, so failed checks open no two-second
                    // window; for example, queued at 10000 ms, a return at 11500 ms skips the
                    // check.
                    lastJumpTime = System.currentTimeMillis()
                    GlobalDialogQueueManager.addMainDialogTask()
                }
            }, 1000)
        }
    }

}
