/*
 * Adapts a pair flow into a Flow<Unit> by collecting the source through a LikeCommentMapCollector,
 * and each call to collect collects the source again.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Posts each pair to likeCommentLd and emits Unit. */
class TheaterCommentViewModelLikeCommentInlinedMapClosure(
    private val source: Flow<Pair<*, *>>,
    private val viewModel: TheaterCommentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(LikeCommentMapCollector(collector, viewModel))
    }
}
