package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes each loaded page to commentListLd, always marking more data available, then signals
 * Unit downstream.
 */
class LoadMoreCommentsCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: DynamicCommentViewModel,
    private val isChangeSortType: Boolean
) : FlowCollector<Pair<String, MutableList<Any>>> {

    override suspend fun emit(value: Pair<String, MutableList<Any>>) {
        // Assigning value requires the main thread for LiveData; isMoreData is fixed true
        // regardless of page size.
        viewModel.commentListLd.value = CommentListResult.OnResult(
            sourceId = value.first,
            isChangeSortType = isChangeSortType,
            models = value.second,
            isMoreData = true
        )

        collector.emit(Unit)
    }
}
