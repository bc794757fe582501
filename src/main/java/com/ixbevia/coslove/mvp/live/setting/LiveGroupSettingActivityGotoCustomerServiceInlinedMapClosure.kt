package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.coslove.utils.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens every route emitted upstream and emits [Unit] downstream for each one.
 */
class LiveGroupSettingActivityGotoCustomerServiceInlinedMapClosure(
    private val upstream: Flow<String>
) : Flow<Unit> {
    /**
     * Collection stays suspended until the upstream completes. An exception from Router.go stops
     * it, and no Unit is emitted for that route.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { value ->
            Router.go(value)
            collector.emit(Unit)
        }
    }
}
