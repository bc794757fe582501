/*
 * Wraps a JSONObject flow so that RecoverAiGroupMsgMapCollector maps each element. That collector
 * shares the given interceptor and updates its nextToken while the flow is collected.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecoverAiGroupMsgMapFlow(
    private val source: Flow<JSONObject>,
    private val interceptor: AIGroupMsgRecoverInterceptor
) : Flow<List<AIGroupHistoryInfo>> {
    override suspend fun collect(collector: FlowCollector<List<AIGroupHistoryInfo>>) {
        source.collect(
            RecoverAiGroupMsgMapCollector(collector, interceptor)
        )
    }
}
