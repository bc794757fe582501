/*
 * Turns a flow of inner JSON flows into a flow of ParsedChatData. It does this by routing each
 * inner flow through ProcessParsedCollector, which parses that flow's first object with the
 * interceptor.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgInterceptorProcessInlinedMapClosure(
    private val flow: Flow<Flow<JSONObject>>,
    private val interceptor: LiveMsgInterceptor
) : Flow<LiveMsgInterceptor.ParsedChatData> {
    override suspend fun collect(
        collector: FlowCollector<LiveMsgInterceptor.ParsedChatData>
    ) {
        // Nothing runs until collect is called, and each call collects the upstream flow again.
        flow.collect(ProcessParsedCollector(collector, interceptor))
    }
}
