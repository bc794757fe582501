/*
 * Error action shaped for Flow.catch: toasts a non-empty message, always prints the stack trace,
 * and neither rethrows nor emits anything.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

val loadCapsuleCheckCodeErrorHandler: suspend FlowCollector<JSONObject>.(Throwable) -> Unit = {
    if (!it.message.isNullOrEmpty()) {
        ToastUtils.show(it.message)
    }
    it.printStackTrace()
}
