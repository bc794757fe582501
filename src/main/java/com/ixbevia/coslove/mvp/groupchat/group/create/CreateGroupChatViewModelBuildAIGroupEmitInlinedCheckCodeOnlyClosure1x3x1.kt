/*
 * Passes each response's data downstream unless the response reports failure, which stops
 * collection with an IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelBuildAIGroupEmitInlinedCheckCodeOnlyClosure1x3x1(
    private val upstream:Flow<BaseHttpData<JSONObject>>
):Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect {
            // Only a nonzero code together with a msg other than 成功 throws, so code 500 with msg
            // 成功 still passes.
            if(it.code != 0 && it.msg != "成功"){
                // In this branch msg is never 成功, so the message is always it.msg.
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
            collector.emit(it.data)
        }
    }
}
