/*
 * Unwraps a response whose check passes into its data object and turns a failed check into an
 * exception.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CalculateScoreCheckCodeCollector(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // A response passes when code is 0 or msg is "成功". For example, code 3 with msg "busy"
        // throws IllegalArgumentException("busy"), and that exception stops the collection.
        value.takeIf {
            it.code == 0 || it.msg == "成功"
        } ?: value.let {
            throw IllegalArgumentException(
                kotlin.run {
                    if (it.msg == "成功") "" else it.msg
                }
            )
        }

        // Only checked responses reach this line, and their data is forwarded as it stands.
        collector.emit(value.data)
    }

}
