/*
 * Handles a flow error by toasting its message only when it is non-null and non-empty, then
 * printing the stack trace; the collector receives nothing.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        e.message?.takeIf { it.isNotEmpty() }?.let { msg ->
            ToastUtils.show(msg)
        }
        e.printStackTrace()
    }

}
