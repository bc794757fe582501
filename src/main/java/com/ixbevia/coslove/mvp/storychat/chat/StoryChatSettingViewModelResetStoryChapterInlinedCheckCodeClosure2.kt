/*
 * Error handler whose signature matches the action that Flow.catch accepts. It shows the exception
 * message as a toast when the message is non-null and non-empty, prints the stack trace, and emits
 * nothing to the collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingViewModelResetStoryChapterInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        if (e.message.isNullOrEmpty().not()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
