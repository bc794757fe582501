/*
 * Shows a failure's message as a toast when it is non-empty, prints its stack trace and emits
 * nothing to the collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class StoryChatSettingInfoCheckCodeErrorHandler {
    operator fun FlowCollector<JSONObject>.invoke(e: Throwable) {
        val message = e.message
        if (message?.isNotEmpty() == true) {
            ToastUtils.show(message)
        }
        e.printStackTrace()
    }
}
