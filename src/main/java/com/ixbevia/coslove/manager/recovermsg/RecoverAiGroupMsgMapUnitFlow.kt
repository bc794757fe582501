/*
 * Wraps a flow of page lists so that RecoverAiGroupMsgMapUnitCollector handles each one with the
 * given interceptor, scope and callback. An empty list there ends the recovery.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.AIGroupHistoryInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecoverAiGroupMsgMapUnitFlow(
    private val source: Flow<List<AIGroupHistoryInfo>>,
    private val interceptor: AIGroupMsgRecoverInterceptor,
    private val scope: CoroutineScope,
    private val callback: MsgRecoverInterceptCallback
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            RecoverAiGroupMsgMapUnitCollector(collector, interceptor, scope, callback)
        )
    }
}
