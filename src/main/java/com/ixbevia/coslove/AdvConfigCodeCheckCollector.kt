/*
 * Unwraps each parsed BaseHttpData response, passing its data object downstream or failing the
 * flow with the server message.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

internal class AdvConfigCodeCheckCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as BaseHttpData<JSONObject>
        // Both tests must fail to throw, so a nonzero code whose msg still equals the literal is
        // passed through.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        } else {
            val data = value.data
            collector.emit(data)
        }
    }
}
