/*
 * Turns a flow of BaseHttpData responses into a flow of their data objects. An error response
 * fails the flow with an exception instead of emitting.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatSocketMsgManagerHandlerAIChatMsgDoTaskInlinedCheckCodeOnlyClosure1x2x1(
        private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(CheckCodeOnlyCollector<Any?>(collector))
    }
}
