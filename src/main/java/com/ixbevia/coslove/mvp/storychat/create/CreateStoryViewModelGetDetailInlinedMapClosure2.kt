/*
 * Maps a StoryChatDetailInfo flow to a Unit flow; collection runs the AI-edit collector, which
 * stores each detail's draft in the view model, then signals.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.StoryChatDetailInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailInlinedMapClosure2(
    private val transformed: Flow<StoryChatDetailInfo>,
    private val viewModel: CreateStoryViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        transformed.collect(CreateStoryViewModelGetDetailAiEditCollector(collector, viewModel))

}
