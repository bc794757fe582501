/*
 * Handles a failure from the voice-to-text chain by showing its message as a toast when there is
 * one, then printing the stack trace.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class VoiceToTextCheckCodeError{

    suspend fun invoke(collector: FlowCollector<JSONObject>, error: Throwable) {
        if (!error.message.isNullOrEmpty()) {
            ToastUtils.show(error.message)
        }
        error.printStackTrace()
    }
}
