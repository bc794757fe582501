/*
 * Reports a failed voice-check step by toasting the exception message, if there is one, and
 * printing the stack trace; the collector gets no emission.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 1.提示错误信息
 */
class SendVoiceCheckCodeErrorHandler {

    suspend fun handle(collector: FlowCollector<JSONObject?>, e: Throwable) = collector.run {
        if (!e.message.isNullOrEmpty()) ToastUtils.show(e.message)
        e.printStackTrace()
    }
}
