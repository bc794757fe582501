/*
 * Error handler shaped like a Flow.catch action: it toasts a non-empty exception message, always
 * prints the stack trace and emits nothing, so the flow ends without a value.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class StoryChatItemPlayShatterRequestVoicePlayUrlInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        when (e.message.isNullOrEmpty()) {
            true -> {
            }

            else -> {
                ToastUtils.show(e.message)
            }
        }
        e.printStackTrace()
    }
}
