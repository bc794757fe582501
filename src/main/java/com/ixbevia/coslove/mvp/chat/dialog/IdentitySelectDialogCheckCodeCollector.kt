/*
 * Checks each response in the chain: the value is cast to BaseHttpData<JSONObject>, and either its
 * data goes downstream or an IllegalArgumentException carrying msg ends the collection.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验 BaseHttpData<JSONObject> 的返回码
 *  注：校验失败时抛出 IllegalArgumentException，成功时向下游发送 data
 */
class IdentitySelectDialogCheckCodeCollector<T>(
    private val downstream: FlowCollector<JSONObject>
): FlowCollector<T>
{
    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<JSONObject>
        when {
            // Throws only when both checks miss, so code 500 with msg "成功" still passes, as does
            // code 0 with any msg.
            it.code != 0 && it.msg != "成功" -> {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
            else -> {
                val data = it.data
                return downstream.emit(data)
            }
        }
    }
}
