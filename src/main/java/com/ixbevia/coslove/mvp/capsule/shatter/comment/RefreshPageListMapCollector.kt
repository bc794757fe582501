/*
 * Turns each pair into a CommentListResult.OnResult, stores it in the view model's list LiveData,
 * then emits Unit. It is used as the collector for the refresh closure.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult

import kotlinx.coroutines.flow.FlowCollector

class RefreshPageListMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: CapsuleCommentViewModel,
    private val isChangeSortType: Boolean
) : FlowCollector<Pair<String, List<CapsuleComment>>> {

    override suspend fun emit(value: Pair<String, List<CapsuleComment>>) {
        // The result takes the pair's string and comment list, the sort-change flag fixed at
        // construction, and a constant false. Because the value is assigned directly, collection
        // must happen on the main thread.
        viewModel.commentListLd.value = CommentListResult.OnResult(
            value.first,
            isChangeSortType,
            value.second,
            false
        )

        return downstream.emit(Unit)
    }
}
