/*
 * Wraps an upstream flow so that each element, whatever its value, triggers the request callback
 * with the given scope and then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AIMsgInterceptorProcessInlinedMapClosure4<T>(
    private val `upstream`: Flow<T>,
    private val `callback`: MsgRequestCallback,
    private val `scope`: CoroutineScope
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        `upstream`.collect(ProcessMap4Collector<T>(collector, callback, `scope`))
    }
}
