/*
 * Flow error handler taking the collector and the throwable; it prints the stack trace and emits
 * nothing to the collector.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

internal class OssFileDownloadDownloadClosure3 : suspend (FlowCollector<JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<JSONObject>,
        e: Throwable
    ) {
        e.printStackTrace()
    }
}
