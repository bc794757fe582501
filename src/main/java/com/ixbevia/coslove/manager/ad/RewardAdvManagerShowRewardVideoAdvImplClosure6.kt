/*
 * Handles the reward-arrived event: it records isRewardValid for the exit reports of the skip and
 * close handlers, removes the skip bar when the activity is outside the app's package, and then
 * decides the result passed to callback. A valid reward is confirmed through
 * RewardAdvManager.getAdvAward using fields of obj, and the reply's params.isRewardValid picks
 * which toast goes into toastCache. An invalid reward skips that request and builds a local
 * onAdSuccess result with isRewardValid false.
 */
package com.ixbevia.coslove.manager.ad

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.getContentView
import java.util.concurrent.atomic.AtomicReference

internal class RewardAdvManagerShowRewardVideoAdvImplClosure6(
	private val codeId: String,
	private val isRewardValidResult: AtomicReference<Boolean?>,
	private val rewardAdvTopBar: AtomicReference<View?>,
	private val obj: JSONObject,
	private val forNative: Boolean,
	private val rewardFailToast: String?,
	private val toastCache: AtomicReference<String?>,
	private val callback: (JSONObject?) -> Unit,
	private val rewardSuccessToast: String?,
) : ((IRewardVideoAdv, String?, Boolean, Int, Bundle?) -> Unit) {
	override fun invoke(
		thisOnRewardArrived: IRewardVideoAdv, adCodeId: String?, isRewardValid: Boolean, rewardType: Int,
		extraInfo: Bundle?,
	) {
		LogUtils.i("广告奖励领取成功回调：${codeId}，$isRewardValid,$rewardType,$extraInfo")
		// This is set first so that a later close or skip report sees finished_exit.
		isRewardValidResult.set(isRewardValid)
		val act = thisOnRewardArrived.currentActivity()
		if (act != null && (act.javaClass?.name.let { it?.contains("com.ixbevia.coslove") ?: true })
				.not()
		) {
			if (rewardAdvTopBar.get() != null) {
				rewardAdvTopBar.get()?.visibility = View.GONE
				act.getContentView()?.removeView(rewardAdvTopBar.get())
			}
		}
		if (isRewardValid) {
			LogUtils.i("广告奖励领取有效")
			RewardAdvManager.getAdvAward(
				obj.getString("source"),
				obj.getString("transId"),
				obj.getString("novelId"),
				obj.getString("chapterId"),
				forNative
			) {
				LogUtils.i("广告奖励领取通知后台解说资源")
				// If the reply is null or has no params, neither branch matches, so toastCache
				// keeps its earlier value and callback still receives that reply.
				if (it?.getJSONObject("params")?.getBoolean("isRewardValid") == false) {
					if (rewardFailToast.isNullOrEmpty()
							.not()
					) {
						toastCache.set(rewardFailToast)
					}
				} else if (it?.getJSONObject("params")?.getBoolean("isRewardValid") == true) {
					if (rewardSuccessToast.isNullOrEmpty()
							.not()
					) toastCache.set(
						rewardSuccessToast
					)
				}
				callback.invoke(it)
			}
		} else {
			LogUtils.i("广告奖励领取无效")
			if (rewardFailToast.isNullOrEmpty()
					.not()
			) {
				toastCache.set(rewardFailToast)
			}
			callback.invoke(JSONObject().apply {
				this["callbackType"] = "onAdSuccess"
				this["params"] = JSONObject().apply {
					this["isRewardValid"] = false
				}
			})
		}
	}
}
