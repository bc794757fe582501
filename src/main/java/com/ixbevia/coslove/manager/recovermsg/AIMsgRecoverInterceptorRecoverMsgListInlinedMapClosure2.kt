/*
 * Wraps a flow of message pages so that each page collected first goes through
 * RecoverMsgSequenceIdCollector. That collector records the page's last sequence id on the
 * interceptor, then forwards the page unchanged.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.RecoverMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIMsgRecoverInterceptorRecoverMsgListInlinedMapClosure2(private val flow: Flow<List<RecoverMsg>>,
                                                              private val interceptor: AIMsgRecoverInterceptor) :
    Flow<List<RecoverMsg>> {
    override suspend fun collect(collector: FlowCollector<List<RecoverMsg>>) {
        flow.collect(RecoverMsgSequenceIdCollector(collector, interceptor))
    }
}
