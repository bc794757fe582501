/*
 * Handles a reward video ad failure. It logs code and msg and takes the shared top bar off the ad
 * activity. It then sends onAdFail to the callback and stores a failure message in toastCache
 * instead of showing it here.
 */
package com.ixbevia.coslove.manager.ad

import android.view.View

import androidx.core.view.isVisible

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.ad.code.IRewardVideoAdv
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.contentView
import com.ixbevia.coslove.utils.kt.currentActivity

import java.util.concurrent.atomic.AtomicReference

class RewardAdvManagerShowRewardVideoAdvImplClosure(
  private val rewardAdvTopBar: AtomicReference<View?>,
  private val callback:(JSONObject)->Unit,
  private val toastCache: AtomicReference<String?>
  ):
  (IRewardVideoAdv, String?, String?, String?)->Unit {
    override fun invoke(adv: IRewardVideoAdv, s: String?, code: String?, msg: String?){
        LogUtils.i("广告失败回调：$code,$msg")
        val act = adv.currentActivity()
        // The top bar only exists on third-party ad activities
        if (act != null && !act.javaClass.name.contains("com.ixbevia.coslove") && rewardAdvTopBar.get()!=null) {
            rewardAdvTopBar.get()?.isVisible = false
            act.contentView?.removeView(rewardAdvTopBar.get())
        }
        callback(JSONObject().apply {
            put("callbackType","onAdFail")
        })
        toastCache.set("糟糕，广告加载失败了")
    }
}
