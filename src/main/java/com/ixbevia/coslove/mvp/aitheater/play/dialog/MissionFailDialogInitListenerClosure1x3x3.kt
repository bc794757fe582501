/*
 * Runs when an ad is skipped. It dismisses the loading indicator without adding to the failure
 * count, then after 500 ms on the UI thread shows the shared failure text as a toast if that text
 * is non-empty.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * 广告跳过处理器
 */
internal class MissionFailDialogInitListenerClosure1x3x3(
    private val dialog: MissionFailDialog,
    private val rewardFailToast: AtomicReference<String?>
) : () -> Unit {
    override fun invoke() {
        dialog.loadingDialog?.dismiss()
        LogUtils.i("广告跳过，不累计次数")

        val obj = JSONObject()
        obj["callbackType"] = "onRewardVideoAdClose"

        CosThreadExecutor.runOnUiThread({
            // The reference is read only when the delayed task runs, so text set during the delay
            // is still shown.
            if (!TextUtils.isEmpty(rewardFailToast.get())) {
                ToastUtils.show(rewardFailToast.get())
            }
        }, 500)
    }
}
