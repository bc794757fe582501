/*
 * Checks each upstream response envelope and forwards only its data payload downstream. A failing
 * response ends collection with an IllegalArgumentException that carries the server message. For
 * example, code 5 with msg "busy" throws "busy", while code 5 with msg "成功" passes through.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class PrivateChatCodeCheckCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast, so a value that is not a BaseHttpData fails here with
        // ClassCastException.
        val response = value as BaseHttpData<JSONObject>
        // A non-zero code is still accepted when the message says "成功"
        if (response.code != 0 && response.msg != "成功") {
            throw IllegalArgumentException(if (response.msg == "成功") "" else response.msg)
        }
        val json = response.data
        collector.emit(json)
    }
}
