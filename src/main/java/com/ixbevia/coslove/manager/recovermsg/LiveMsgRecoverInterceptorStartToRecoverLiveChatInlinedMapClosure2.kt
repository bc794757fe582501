/*
 * Last flow step: each parsed page goes to MapToUnitCollector, which either hands the notes to the
 * interceptor or ends recovery through the callback, then emits Unit. Scope and callback are
 * passed through unchanged.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.manager.db.bean.PrivateChatNote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorStartToRecoverLiveChatInlinedMapClosure2(
    private val upstream: Flow<List<PrivateChatNote>>,
    private val interceptor: LiveMsgRecoverInterceptor,
    private val scope: CoroutineScope,
    private val callback: MsgRecoverInterceptCallback
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            MapToUnitCollector(
                collector,
                interceptor,
                scope,
                callback
            )
        )
    }

}
