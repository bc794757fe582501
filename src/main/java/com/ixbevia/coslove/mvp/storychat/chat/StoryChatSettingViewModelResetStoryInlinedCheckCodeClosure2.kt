package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the error message as a toast when there is one.
 */
class StoryChatSettingViewModelResetStoryInlinedCheckCodeClosure2 : suspend (FlowCollector<JSONObject?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JSONObject?>, e: Throwable) {
        val message = e.message
        // A null or empty message shows no toast, but the stack trace is printed in every case.
        if (!message.isNullOrEmpty()) {
            ToastUtils.show(message)
        }
        e.printStackTrace()
    }

}
