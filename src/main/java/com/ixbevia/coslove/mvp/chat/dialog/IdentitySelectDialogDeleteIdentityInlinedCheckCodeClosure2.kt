/*
 * Error handler shaped for Flow.catch: it emits nothing, so the flow completes without a value
 * after the error text is shown and the stack trace is logged.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

//Flow的异常处理， 一般如果有catch就会在catch的lambda中处理。
class IdentitySelectDialogDeleteIdentityInlinedCheckCodeClosure2 :
    suspend (FlowCollector<JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JSONObject>, it: Throwable) {
        if (it.message.isNullOrEmpty().not()) ToastUtils.show(it.message)
        it.printStackTrace()
    }
}
