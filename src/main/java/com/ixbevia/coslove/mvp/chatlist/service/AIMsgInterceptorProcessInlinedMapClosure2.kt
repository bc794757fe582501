/*
 * Turns an upstream flow into a flow of note lists; each collect call wraps the downstream
 * collector in ProcessMap2Collector, which sorts notes through the interceptor.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AIMsgInterceptorProcessInlinedMapClosure2<T>(
    private val `upstream`: Flow<T>,
    private val `interceptor`: AIMsgInterceptor
) : Flow<List<MessageNote>> {
    override suspend fun collect(collector: FlowCollector<List<MessageNote>>) {
        `upstream`.collect(ProcessMap2Collector<T>(collector, interceptor))
    }
}
