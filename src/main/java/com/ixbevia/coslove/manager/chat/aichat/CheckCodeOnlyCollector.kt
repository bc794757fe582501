/*
 * Unwraps each checked response into its data object.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector<T>(
        private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // A response is rejected only when code is nonzero and msg also differs from "成功". For
        // example, code 5 with msg "成功" still passes its data on.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") {
                ""
            } else {
                value.msg
            })
        }
        downstream.emit(value.data)
    }

}
