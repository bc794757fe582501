/*
 * Unwraps each BaseHttpData to its data payload. When the response counts as a failure, it throws
 * IllegalArgumentException carrying the server's msg, which ends the collection.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelGroupPageMsgInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(object : FlowCollector<BaseHttpData<JSONObject>> {
            override suspend fun emit(value: BaseHttpData<JSONObject>) {
                // 返回码非 0 且提示不是“成功”时视为失败
                val javaObject =
                    if (value.code != 0 && "成功" != value.msg) throw java.lang.IllegalArgumentException(
                        if ("成功" == value.msg) "" else value.msg
                    )
                    else value.data
                collector.emit(javaObject)
            }
        })
    }
}
