/*
 * Handles a failed flow by toasting the throwable's message and printing its stack trace, and
 * emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoCheckCodeErrorHandler : suspend (FlowCollector<JSONObject>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<JSONObject>,
        e: Throwable
    ) {
        // A null or empty message skips the toast.
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
