/*
 * Forwards the data payload of a successful response downstream and throws on any other response.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentCodeCheckCollector<T>(
    private val downstream: FlowCollector<JSONObject?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = (value as BaseHttpData<JSONObject>)
        // Either code 0 or msg exactly "成功" counts as success; for example, code 500 with msg "x"
        // throws IllegalArgumentException("x"), which ends the collection.
        if (it.code == 0 || it.msg == "成功") {
            downstream.emit(it.data)
        } else throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
    }
}
