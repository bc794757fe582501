/*
 * Reports a flow failure to the user and to the log.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class CalculateScoreCheckCodeErrorHandler {
    suspend fun invoke(collector: FlowCollector<JSONObject>, e: Throwable) {
        // The toast is shown only for a non-empty message. The stack trace is printed in every
        // case, and nothing is emitted to the collector.
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
