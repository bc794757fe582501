/*
 * On each upstream pair, sets deleteCommentLd to the captured position and comment, then forwards
 * Unit downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentMapFlow1Collector(
    val downstream: FlowCollector<Unit>,
    val viewModel: TheaterCommentViewModel,
    val position: Int,
    val comment: CapsuleComment
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // The emitted pair is ignored, and only the captured values are published.
        viewModel.deleteCommentLd.value = position to comment
        downstream.emit(Unit)
    }
}
