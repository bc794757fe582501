/*
 * Handles the ad timeout event: it removes the skip bar left by the show handler when the activity
 * is outside the app's package, then reports onAdFail to the caller and stores a timeout message
 * in toastCache, which the close handler shows later.
 */
package com.ixbevia.coslove.manager.ad

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.getContentView
import java.util.concurrent.atomic.AtomicReference

internal class RewardAdvManagerShowRewardVideoAdvImplClosure3(
	private val codeId: String,
	private val rewardAdvTopBar: AtomicReference<View?>,
	private val callback: (JSONObject) -> Unit,
	private val toastCache: AtomicReference<String?>,
) : ((IRewardVideoAdv, String?) -> Unit) {
	override fun invoke(thisOnTimeOut: IRewardVideoAdv, it: String?) {
		LogUtils.i("广告超时回调：${codeId}")
		val act = thisOnTimeOut.currentActivity()
		if (act != null && (act.javaClass?.name.let { it?.contains("com.ixbevia.coslove") ?: true })
				.not()
		) {
			// The reference is still null when the show handler did not add a bar, so nothing is
			// removed.
			if (rewardAdvTopBar.get() != null) {
				rewardAdvTopBar.get()?.visibility = View.GONE
				act.getContentView()?.removeView(rewardAdvTopBar.get())
			}
		}
		callback.invoke(JSONObject().apply {
			this["callbackType"] = "onAdFail"
		})
		toastCache.set("广告结果超时，请重试")
	}
}
