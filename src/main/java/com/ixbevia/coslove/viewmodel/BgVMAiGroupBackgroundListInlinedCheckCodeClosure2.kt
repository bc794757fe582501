/*
 * Matches the signature of a Flow catch action for JSONObject and reports the error without
 * emitting anything.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/** 出错时若有消息则 Toast 提示，并打印堆栈。 */
class BgVMAiGroupBackgroundListInlinedCheckCodeClosure2 :
    suspend (FlowCollector<JSONObject>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<JSONObject>, e: Throwable) {
        // Null or empty messages show no toast.
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
