package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the data of a successful response; any other code throws with the server message.
 */
class LongMemoryGuideStatusCheckCodeCollector<T>(private val collector: FlowCollector<JSONObject>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val httpData = value as BaseHttpData<*>
        // Passes when the code is 0 or the message is "成功"; it throws only when both differ.
        if (httpData.code != 0 && httpData.msg != "成功") {
            throw IllegalArgumentException(if (httpData.msg == "成功") "" else httpData.msg)
        }
        // The cast throws when data is null or not a JSONObject.
        collector.emit(httpData.data as JSONObject)
    }
}
