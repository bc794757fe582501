/*
 * Maps a StoneInfo flow to a Unit flow; collection passes every item to the stone-info collector,
 * which writes it to the view model's stoneLd, then signals.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.StoneInfo

import kotlin.Unit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelRequestStoneInfoInlinedMapClosure(
    private val transformed: Flow<StoneInfo>,
    private val viewModel : CreateStoryViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        transformed.collect(CreateStoryViewModelRequestStoneInfoCollector(collector, viewModel))

}
