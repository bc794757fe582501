/*
 * Adapts a flow of pairs into a Flow of Unit that, for every pair, publishes the captured position
 * and comment through deleteCommentLd.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Publishes the deleted comment with its list position on each result.
class TheaterCommentViewModelDeleteCommentInlinedMapClosure(
    val upstream: Flow<Pair<*, *>>,
    val viewModel: TheaterCommentViewModel,
    val position: Int,
    val comment: CapsuleComment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each call to collect collects upstream anew, so collecting twice can publish the
        // deletion twice.
        upstream.collect(
            DeleteCommentMapFlow1Collector(
                collector,
                viewModel,
                position,
                comment
            )
        )
    }
}
