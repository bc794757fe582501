/*
 * Unwraps each BaseHttpData into its data object, or fails the flow with an
 * IllegalArgumentException that carries the server message when the response counts as an error.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Passes when code is 0 or msg is "成功". For example, code 5 with msg "成功" still emits
        // data.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        } else {
            collector.emit(value.data)
        }
    }
}
