/*
 * Wraps each upstream pair in a CommentListResult.OnResult and stores it in the view model's
 * comment-list holder, then emits one Unit per pair downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCommentMapCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: TheaterCommentViewModel,
    private val isChangeSortType: Boolean
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // The trailing argument is fixed at true for every page.
        viewModel.commentListLd.value = CommentListResult.OnResult(
            value.first as String,
            isChangeSortType,
            value.second as List<Nothing>,
            true
        )
        collector.emit(Unit)
    }
}
