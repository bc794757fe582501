/*
 * Handles a Throwable by showing its message as a toast, unless that message is null or empty, and
 * then printing the stack trace. Nothing is emitted to the given collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class StoryChatRecycleViewShatterImplEnterNextChapterInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<in JSONObject?>, e: Throwable) {
        e.message?.let {
            if (it.isNotEmpty()) {
                ToastUtils.show(it)
            }
        }
        e.printStackTrace()
    }
}
