/*
 * Publishes each pair as CommentListResult.OnResult on commentListLd, casting first to String and
 * second to a list, passing isChangeSortType and false, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult

import kotlinx.coroutines.flow.FlowCollector

class MapCommentPageListCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: TheaterCommentViewModel,
    private val isChangeSortType: Boolean
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        viewModel.commentListLd.value = CommentListResult.OnResult(value.first as String,
            isChangeSortType,
            value.second as MutableList<Nothing>,
            false)
        collector.emit(Unit)
    }

}
