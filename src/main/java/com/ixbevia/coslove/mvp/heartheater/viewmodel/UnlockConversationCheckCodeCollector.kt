/*
 * Forwards each BaseHttpData response's data payload downstream, aborting the flow with
 * IllegalArgumentException carrying the server msg on failure.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class UnlockConversationCheckCodeCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val baseHttpData = value as BaseHttpData<JSONObject>
        // Fails only when code is nonzero and msg also differs from "成功"; code 3 with msg "成功"
        // still passes and emits data.
        if (baseHttpData.code !in 0..0) {
            if (baseHttpData.msg != "成功") {
                throw IllegalArgumentException(if (baseHttpData.msg == "成功") "" else baseHttpData.msg)
            }
        }
        collector.emit(baseHttpData.data)
    }
}
