/*
 * Handles the ad skip event: it reports an exit event whose exit_type depends on whether the
 * reward handler has already marked the reward valid, then schedules a full-screen video ad.
 */
package com.ixbevia.coslove.manager.ad

import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import java.util.concurrent.atomic.AtomicReference

internal class RewardAdvManagerShowRewardVideoAdvImplClosure4(
	private val codeId: String,
	private val isRewardValidResult: AtomicReference<Boolean?>,
) : ((IRewardVideoAdv, String?) -> Unit) {
	override fun invoke(thisOnAdSkip: IRewardVideoAdv, it: String?) {
		LogUtils.i("广告跳过回调：${codeId}")
		reportEvent(
			"click", "exit_viewing", "advertising_video_playback",
			"exit_type", if (isRewardValidResult.get() == true) "finished_exit" else "midway_exit"
		)
		thisOnAdSkip.runOnUiThread(1000) {
			RewardAdvManager.showFullScreenVideoAdv()
		}
	}
}
