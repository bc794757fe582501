/*
 * An error handler shaped like a catch operator lambda: it toasts the throwable's message when it
 * has one and prints the stack trace, emitting nothing.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class TeenagerPassWordActivityCloseTeenagerInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject?>, it: Throwable) {
        if (!it.message.isNullOrEmpty()) {
            ToastUtils.show(it.message)
        }
        it.printStackTrace();
    }
}
