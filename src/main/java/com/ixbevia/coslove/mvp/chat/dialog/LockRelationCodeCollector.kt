/*
 * Passes on only the data of each response that is not a failure, and throws
 * IllegalArgumentException carrying the server msg otherwise.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class LockRelationCodeCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val httpData = value as BaseHttpData<JSONObject>
        // A response fails only when both tests hold. For example, code 0 passes with any msg.
        if (httpData.code != 0 && httpData.msg != "成功") {
            throw IllegalArgumentException(if (httpData.msg == "成功") "" else httpData.msg)
        }
        collector.emit(httpData.data)
    }
}
