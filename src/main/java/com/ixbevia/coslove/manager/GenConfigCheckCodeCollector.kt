/*
 * Unwraps each parsed config response: its data goes downstream when the code is 0 or the message
 * is the success text, and anything else throws.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class GenConfigCheckCodeCollector(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(it: BaseHttpData<JSONObject>) {
        // Either test alone is enough, so a response with a non-zero code still passes if its
        // message is the success text.
        if (it.code == 0 || it.msg == "成功") {
            val data = it.data
            collector.emit(data)
        } else {
            // This branch runs only when the message is not the success text, so the exception
            // carries the server's message.
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
    }
}
