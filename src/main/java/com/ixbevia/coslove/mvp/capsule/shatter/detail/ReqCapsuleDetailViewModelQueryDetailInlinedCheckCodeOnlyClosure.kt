/*
 * Checks each HTTP response from the upstream flow and emits its data, or ends the collection with
 * an exception.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Rejects failed responses and passes on only the response data
class ReqCapsuleDetailViewModelQueryDetailInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect { http ->
            if (http.code != 0 && http.msg != "成功") {
                val msg = if (http.msg == "成功") "" else http.msg
                throw IllegalArgumentException(msg)
            }
            collector.emit(http.data)
        }
    }
}
