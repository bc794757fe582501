/*
 * Wraps a note-list flow so each collect passes every list through InspiredReplayResultCollector,
 * turning the stream into Unit signals after the view model is updated.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.InspirationNote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InspiredReplayResultFlow(
    private val source: Flow<List<List<InspirationNote?>?>>,
    private val viewModel: InspirationReplyViewModel,
    private val isFromChange: Boolean
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(InspiredReplayResultCollector(collector, viewModel,isFromChange))
    }

}
