/*
 * Exposes any upstream as a Unit flow: collecting it routes every upstream value into an
 * AvatarNicknameUpdateCollector built from the downstream collector and the interceptor.
 */
package com.ixbevia.coslove.manager.recovermsg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgListAvatarOrNicknameMapFlow(
    private val upstream: Flow<Any?>,
    private val interceptor: LiveMsgRecoverInterceptor
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AvatarNicknameUpdateCollector(collector, interceptor))
    }
}
