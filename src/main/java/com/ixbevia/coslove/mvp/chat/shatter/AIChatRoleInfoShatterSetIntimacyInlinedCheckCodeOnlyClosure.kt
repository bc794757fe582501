/*
 * Unwraps each envelope. A response passes and emits only its data when code is 0 or msg equals
 * "成功"; otherwise collection stops with an IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查code是否为0或者msg是否为“成功”
 */
class AIChatRoleInfoShatterSetIntimacyInlinedCheckCodeOnlyClosure(
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect { resp ->
            if (!(resp.code == 0 || resp.msg == "成功")) {
                throw IllegalArgumentException(if (resp.msg == "成功") "" else resp.msg)
            }
            collector.emit(resp.data)
        }
    }
}
