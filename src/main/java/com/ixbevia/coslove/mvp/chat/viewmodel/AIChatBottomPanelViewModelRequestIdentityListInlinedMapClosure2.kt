/*
 * Last step of the chain: each upstream identity list is handed to RequestIdentityListStateSetter,
 * which publishes it on the view model together with isRefresh and emits Unit.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelRequestIdentityListInlinedMapClosure2(
    private val upstream: Flow<Any>,
    private val viewModel: AIChatBottomPanelViewModel,
    private val isRefresh: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(RequestIdentityListStateSetter<Any>(collector, viewModel, isRefresh))
    }
}
