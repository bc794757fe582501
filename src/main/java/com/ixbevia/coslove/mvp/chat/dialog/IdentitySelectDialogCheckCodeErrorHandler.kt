/*
 * Shows a non-empty exception message as a toast and prints the stack trace, without emitting or
 * rethrowing.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<JSONObject>.handleCheckCodeError(e: Throwable) {
    val message = e.message
    if(!message.isNullOrEmpty())
        ToastUtils.show(message)
    e.printStackTrace()
}
