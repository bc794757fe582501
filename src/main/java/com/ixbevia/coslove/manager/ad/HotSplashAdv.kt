/*
 * Decides whether a hot-start splash ad may be shown over an activity. When it may, it records the
 * time and queues the ad task under the configured code id.
 */
package com.ixbevia.coslove.manager.ad

import android.app.Activity
import com.ixbevia.coslove.SplashActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.dialogqueue.GlobalDialogQueueManager
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.manager.ad.code.IHotSplashAdv

class HotSplashAdv : IHotSplashAdv {

    private var lastShowTime = System.currentTimeMillis()

    override fun getCodeId() = KvModel.hotStartOpenScreenAd

    override fun showRequirement(activity: Activity): Boolean {
        return if (TestConst.showHotSplashAdvEventTime) {
            getCodeId().isNotEmpty() && activity !is SplashActivity
        } else {
            // Outside the test flag, the gap must exceed 10*10*6*1000 = 600,000 ms (ten minutes).
            // Since lastShowTime starts at construction, even the first show waits that long.
            getCodeId().isNotEmpty() && activity !is SplashActivity && System.currentTimeMillis() - lastShowTime > 10 * 10 * 6 * 1000
        }
    }

    override fun showHotSplashAdv() {
        // The time is stamped before queueing, so a second check in the same interval fails even
        // if the queued task has not run yet.
        lastShowTime = System.currentTimeMillis()
        GlobalDialogQueueManager.addTTHotSplashAdvTask(getCodeId())
    }

}
