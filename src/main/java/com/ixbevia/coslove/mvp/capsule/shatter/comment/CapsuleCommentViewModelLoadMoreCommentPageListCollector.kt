/*
 * Casts each upstream value to a Pair of a String and a mutable CapsuleComment list, wraps it in
 * CommentListResult.OnResult on the view model's commentListLd, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult

import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelLoadMoreCommentPageListCollector(
    private val thisUnsafeFlow: FlowCollector<Unit>,
    private val model: CapsuleCommentViewModel,
    private val isChangeSortType: Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val it = value as Pair<String, MutableList<CapsuleComment>>
        // isChangeSortType is fixed when the collector is built, and the last argument is always
        // the literal true for every page emitted here.
        model.commentListLd.value =
            CommentListResult.OnResult(it.first, isChangeSortType, it.second, true)
        thisUnsafeFlow.emit(Unit)
    }
}
