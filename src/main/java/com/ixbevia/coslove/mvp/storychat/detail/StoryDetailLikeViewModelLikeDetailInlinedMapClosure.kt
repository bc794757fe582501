package com.ixbevia.coslove.mvp.storychat.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value to Unit, storing the like state in the view model first.
class StoryDetailLikeViewModelLikeDetailInlinedMapClosure(
    private val source: Flow<String>,
    private val viewModel: StoryDetailLikeViewModel,
    private val isLike: Boolean,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect {
            // The like state is written before emitting, so downstream collectors already see the
            // updated value; the string content itself is ignored.
            viewModel.likeDetailLd.value = isLike
            collector.emit(Unit)
        }
    }
}
