/*
 * Handles an ad result delivered as a JSON object. It always dismisses the dialog's loading
 * indicator first. A successful ad sets rewardValid on the MissionFailDialog, and a failed load
 * increments its failure count; a null object or any other callback type changes nothing else.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.config.LogUtils

/**
 * 广告播放结果处理器（回调）
 */
internal class MissionFailDialogInitListenerClosure1x3x2(private val dialog: MissionFailDialog) :
    (JSONObject?) -> Unit {
    override fun invoke(adResultJsonObject: JSONObject?) {
        dialog.loadingDialog?.dismiss()

        when (adResultJsonObject?.getString("callbackType")) {
            "onAdSuccess" -> {
                LogUtils.i("广告播放成功，符合领取条件")
                // A missing params object or flag compares unequal to true, so rewardValid becomes
                // false.
                if (adResultJsonObject!!.getJSONObject("params")?.getBoolean("isRewardValid") == true) {
                    LogUtils.i("领取有效")
                    dialog.rewardValid = true
                } else {
                    LogUtils.i("领取无效")
                    dialog.rewardValid = false
                }
            }

            "onAdFail" -> {
                LogUtils.i("之前广告加载失败次数（${dialog.loadAdFailCount}）")
                dialog.loadAdFailCount++
                LogUtils.i("广告加载失败累计次数+1（${dialog.loadAdFailCount}）")
            }
        }
    }
}
