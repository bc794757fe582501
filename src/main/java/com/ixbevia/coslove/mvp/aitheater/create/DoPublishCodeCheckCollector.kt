/*
 * Unwraps a parsed response: it passes the response's data on when code is 0 or msg equals "成功",
 * and otherwise throws IllegalArgumentException, which stops the flow.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class DoPublishCodeCheckCollector<T>(
    private val unsafeFlow: FlowCollector<JSONObject?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only the outer type is checked; a value that is not a BaseHttpData fails here with
        // ClassCastException.
        value as BaseHttpData<JSONObject>
        if (value.code == 0 || value.msg == "成功") {
            unsafeFlow.emit(value.data)
        } else {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }

}
