/*
 * Turns upstream responses into AiTheaterRole items through TheaterRoleCheckedCollector, which
 * throws on a failed response and otherwise emits the response's data.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.AiTheaterRole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelCreateTheaterRoleInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<Any?>,
) : Flow<AiTheaterRole> {
    override suspend fun collect(collector: FlowCollector<AiTheaterRole>) {
        upstream.collect(TheaterRoleCheckedCollector<Any?>(collector))
    }
}
