/*
 * Publishes loaded pages of comments: each (total, comments) pair becomes a
 * CommentListResult.OnResult set on commentListLd, with isLoadMore always true and the sort-change
 * flag taken from construction.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCommentsCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: DynamicCommentViewModel,
    private val isChangeSortType: Boolean
) : FlowCollector<Pair<String, List<CapsuleComment>>> {

    /**
     * For the pair ("12", [a, b]), totalComment becomes "12" and comments becomes [a, b].
     */
    override suspend fun emit(value: Pair<String, List<CapsuleComment>>) {
        viewModel.commentListLd.value = CommentListResult.OnResult(
            totalComment = value.first,
            isChangeSortType = isChangeSortType,
            comments = value.second,
            isLoadMore = true
        )

        // Emits after commentListLd is set, one Unit per page.
        collector.emit(Unit)
    }
}
