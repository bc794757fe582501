/*
 * Turns an untyped upstream flow into a Unit downstream, updating the view model's comment list
 * before each downstream emission.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes each (key, comment list) pair to the comment list LiveData and emits Unit downstream.
 */
class RefreshCommentPageListMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: DynamicCommentViewModel,
    private val isChangeSortType: Boolean,
) : FlowCollector<Any> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        // Anything other than a Pair throws here; the element types are unchecked and only fail
        // later, when they are used.
        val it = value as Pair<String, List<CapsuleComment>>
        // isChangeSortType is fixed at construction, so every emission uses the same flag.
        val commentListResult = CommentListResult.OnResult(it.first, isChangeSortType, it.second, false)
        viewModel.commentListLd.value = commentListResult
        // Downstream gets Unit only after the list result has been set.
        collector.emit(Unit)
    }
}
