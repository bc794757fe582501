/*
 * Listens for the broadcast sent when the user chooses to stay in DouYin after sharing and treats
 * it as a successful share, posting the same KEY_DOU_YIN_SHARE_SUCCESS event that
 * DouYinEntryActivity subscribes to.
 */
package com.ixbevia.coslove.douyinapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.eventBus

/**
 * DouYinShareReceiver 分享到抖音广播
 *
 */
class DouYinShareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            // Any other action, or a null intent, is ignored.
            when(action) {
                ACTION_STAY_IN_TT -> {
                    KLog.i("DouYinShare", "抖音分享成功，用户选择了留在抖音")
                    eventBus("KEY_DOU_YIN_SHARE_SUCCESS", "")
                }
            }
        }
    }

    companion object {
        // 抖音分享后点击留在抖音的广播
        const val ACTION_STAY_IN_TT = "com.aweme.opensdk.action.stay.in.dy"
    }
}
