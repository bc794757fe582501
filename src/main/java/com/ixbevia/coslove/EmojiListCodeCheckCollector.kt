/*
 * Checks each response wrapper and passes only its data object downstream, throwing an
 * IllegalArgumentException with the server message when the response counts as failed.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class EmojiListCodeCheckCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val httpData = value as com.ixbevia.lib.common.bean.BaseHttpData<com.alibaba.fastjson.JSONObject>
        // A response fails only when the code is nonzero and the message is not "成功", so code 5
        // with msg "成功" still passes through.
        if (httpData.code != 0 && httpData.msg != "成功") {
            throw java.lang.IllegalArgumentException(if (httpData.msg == "成功") "" else httpData.msg)
        }
        collector.emit(httpData.data)
    }
}
