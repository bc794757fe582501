/*
 * Turns a flow of message pages into a flow of Unit signals. Each page goes through
 * RecoverMsgDoneCollector, which ends recovery on an empty page or hands a non-empty page to the
 * interceptor, then emits Unit.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.RecoverMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIMsgRecoverInterceptorRecoverMsgListInlinedMapClosure3(private val flow: Flow<List<RecoverMsg>>,
                                                              private val interceptor: AIMsgRecoverInterceptor,
                                                              private val callback: MsgRecoverInterceptCallback,
                                                              private val scope: CoroutineScope) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(RecoverMsgDoneCollector(collector, interceptor, callback, scope))
    }
}
