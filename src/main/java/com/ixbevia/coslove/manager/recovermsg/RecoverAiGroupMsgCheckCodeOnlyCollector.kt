/*
 * Checks each source value as a BaseHttpData response and passes its data on as a JSONObject. A
 * failed check throws IllegalArgumentException with the message.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验接口返回值，成功后将 data 发送到 thisUnsafeFlow 中
 */
internal class RecoverAiGroupMsgCheckCodeOnlyCollector<T>(
    private val thisUnsafeFlow: FlowCollector<JSONObject>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as BaseHttpData<*>
        val code = value.code
        val msg = value.msg
        // The check passes when code is 0 or msg is 成功, so it throws only when both fail.
        if (code != 0 && msg != "成功") {//返回值校验
            val errMsg = if (msg == "成功") "" else msg
            throw IllegalArgumentException(errMsg)
        }
        val data = value.data
        thisUnsafeFlow.emit(data as JSONObject)
    }
}
