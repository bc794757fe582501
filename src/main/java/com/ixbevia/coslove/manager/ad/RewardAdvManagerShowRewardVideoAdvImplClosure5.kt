/*
 * Handles the close of a reward video: it reports the exit event the same way as the skip handler,
 * tells the caller onRewardVideoAdClose, shows any message the timeout or reward handlers left in
 * toastCache, and then schedules a full-screen video ad.
 */
package com.ixbevia.coslove.manager.ad

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference

internal class RewardAdvManagerShowRewardVideoAdvImplClosure5(
	private val codeId: String,
	private val isRewardValidResult: AtomicReference<Boolean?>,
	private val callback: (JSONObject) -> Unit,
	private val toastCache: AtomicReference<String?>,
) : ((IRewardVideoAdv, String?, Long, Boolean) -> Unit) {
	override fun invoke(thisOnAdClose: IRewardVideoAdv, adCodeId: String?, duration: Long, isPlayOver: Boolean) {
		LogUtils.i("广告领奖并关闭回调：${codeId}")
		reportEvent(
			"click", "exit_viewing", "advertising_video_playback",
			"exit_type", if (isRewardValidResult.get() == true) "finished_exit" else "midway_exit"
		)
		callback.invoke(JSONObject().apply {
			this["callbackType"] = "onRewardVideoAdClose"
		})
		// An empty string in toastCache means there is nothing to show.
		if (toastCache.get()!!.isNotEmpty()) {
			ToastUtils.show(toastCache.get())
		}
		thisOnAdClose.runOnUiThread(1000) {
			RewardAdvManager.showFullScreenVideoAdv()
		}
	}
}
