/*
 * Wraps a flow of raw response strings as a flow of BaseHttpData. Each string the upstream emits
 * is parsed by HttpDataFastJsonCollector and then passed to the collector.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatSocketMsgManagerHandlerAIChatMsgDoTaskInlinedAsHttpDataFastJsonClosure1x2x1(
        private val upstream: Flow<String>,
        private val source: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Nothing runs until collect is called, and each call collects the upstream again.
        upstream.collect(HttpDataFastJsonCollector<Any?>(collector,source))
    }
}
