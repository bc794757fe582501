/*
 * Flow that collects upstream through ClearGroupMsgMapCollector, so every upstream item, whatever
 * its value, triggers the group clear steps and one Unit downstream.
 */
package com.ixbevia.coslove.mvp.live.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSettingViewModelClearGroupMsgInlinedMapClosure(
    private val upstream: Flow<Any?>,
    private val groupId: String,
    private val viewModel: LiveSettingViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ClearGroupMsgMapCollector(collector, groupId, viewModel))
    }

}
