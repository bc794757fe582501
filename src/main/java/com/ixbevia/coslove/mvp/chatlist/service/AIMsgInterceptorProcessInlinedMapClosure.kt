/*
 * Adapts an upstream flow into a flow of maps from string keys to lists of history entries by
 * passing every upstream element through ProcessMap1Collector.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.bean.MsgHistoryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AIMsgInterceptorProcessInlinedMapClosure<T>(
    private val `upstream`: Flow<T>,
    private val `interceptor`: AIMsgInterceptor
) : Flow<Map<String, List<MsgHistoryInfo>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<MsgHistoryInfo>>>) {
        `upstream`.collect(ProcessMap1Collector<T>(collector, interceptor))
    }
}
