/*
 * Handles an error from the JSON flow by toasting the exception message, then printing the stack
 * trace; nothing is emitted to the collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateChatMsgVideoInlinedCheckCodeClosure2 :
        suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        val errorMessage = e.message
        // A null or empty message skips only the toast.
        if (!errorMessage.isNullOrEmpty()) {
            ToastUtils.show(errorMessage)
        }
        e.printStackTrace()
    }
}
