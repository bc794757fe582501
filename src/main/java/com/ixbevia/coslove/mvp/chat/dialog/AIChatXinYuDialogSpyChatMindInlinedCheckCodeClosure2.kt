/*
 * Error handler for a failed flow. It shows the exception message as a toast only when the message
 * is non-empty, then always prints the stack trace. It emits nothing, so it only reports the
 * error. Its shape fits Flow.catch's action.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 进行错误处理
 */
class AIChatXinYuDialogSpyChatMindInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<in JSONObject>, it: Throwable) {
        if (!it.message.isNullOrEmpty()) {
            ToastUtils.show(it.message)
        }
        it.printStackTrace()
    }
}
