/*
 * Unwraps each BaseHttpData value into its data payload, or ends the flow with an
 * IllegalArgumentException when the response reports failure.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector<T>(
    private val collector: FlowCollector<JSONObject>
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val httpData = value as BaseHttpData<JSONObject>
        // Throws only when both checks fail: code 0 passes with any msg, code 5 with msg "成功"
        // passes, and code 5 with any other msg throws.
        if (httpData.code != 0 && httpData.msg != "成功") {
            val error = IllegalArgumentException(if (httpData.msg == "成功") "" else httpData.msg)
            throw error
        }
        collector.emit(httpData.data)
    }
}
