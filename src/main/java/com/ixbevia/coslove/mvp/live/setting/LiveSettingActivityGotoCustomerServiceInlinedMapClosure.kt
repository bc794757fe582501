/*
 * Maps a string flow to a Unit flow; each collect re-collects upstream, calling Router.go per
 * string before emitting Unit.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSettingActivityGotoCustomerServiceInlinedMapClosure(private val upstream: Flow<String>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(GotoCustomerServiceCollector<String>(collector))
    }
}
