/*
 * Wraps an upstream flow so each element passes through ProcessMap3Collector, which records the
 * note list in shared state before forwarding it unchanged.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AIMsgInterceptorProcessInlinedMapClosure3<T>(private val `upstream`: Flow<T>) : Flow<List<MessageNote>> {
    override suspend fun collect(collector: FlowCollector<List<MessageNote>>) {
        `upstream`.collect(ProcessMap3Collector<T>(collector))
    }
}
