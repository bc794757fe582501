/*
 * Error handler for the identity-list chain: it shows a toast only when the failure has a
 * non-empty message, always prints the stack trace, and emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelRequestIdentityListInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(emit: FlowCollector<in JSONObject>, cause: Throwable) {
        if (!cause.message.isNullOrEmpty()) {
            ToastUtils.show(cause.message)
        }
        cause.printStackTrace()
    }
}
