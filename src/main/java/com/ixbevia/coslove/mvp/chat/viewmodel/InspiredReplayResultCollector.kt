/*
 * Publishes each note list to the view model's replaysLd as a Success result tagged with
 * isFromChange, then emits Unit downstream so collectors see one signal per list.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.InspirationNote
import kotlinx.coroutines.flow.FlowCollector

class InspiredReplayResultCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: InspirationReplyViewModel,
    private val isFromChange:Boolean
) : FlowCollector<List<List<InspirationNote?>?>> {

    override suspend fun emit(value: List<List<InspirationNote?>?>) {
            viewModel.replaysLd.value = InspirationReplyViewModel.InspiredReplayResult.Success(value as List<List<InspirationNote>>, isFromChange)
            downstream.emit(Unit)
    }

}
