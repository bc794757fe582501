/*
 * Gates parsed responses: a response passes when its code is 0 or its msg equals the literal
 * checked below, and only its data payload is emitted downstream.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoCheckCodeCollector(
    private val collector: FlowCollector<JSONObject>,
): FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Reject responses that are neither code 0 nor marked as success
        value?.code?.let {
            if (it != 0 && value.msg != "成功") {
                throw IllegalArgumentException(if (value?.msg == "成功") "" else value?.msg)
            }
        }
        collector.emit(value.data)
    }
}
