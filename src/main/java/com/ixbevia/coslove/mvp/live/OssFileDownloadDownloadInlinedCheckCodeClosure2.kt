/*
 * Flow error handler that shows a toast with the exception's message, then prints the stack trace.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class OssFileDownloadDownloadInlinedCheckCodeClosure2 : suspend (FlowCollector<JSONObject>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<JSONObject>, e: Throwable) {
        // Null or empty messages get no toast.
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
