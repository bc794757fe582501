package com.ixbevia.coslove.mvp.aitheater.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Posts each (first, list) pair as a CommentListResult.OnResult to commentListLd and emits Unit. */
class TheaterCommentViewModelLoadMoreCommentPageListInlinedMapClosure(
    private val source: Flow<Pair<*, *>>,
    private val viewModel: TheaterCommentViewModel,
    private val isChangeSortType: Boolean
) : Flow<Unit> {
    /**
     * isChangeSortType is fixed at construction and passed unchanged into every result.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Source errors propagate to the caller; this wrapper adds no handling.
        source.collect(LoadMoreCommentMapCollector(collector, viewModel, isChangeSortType))
    }
}
