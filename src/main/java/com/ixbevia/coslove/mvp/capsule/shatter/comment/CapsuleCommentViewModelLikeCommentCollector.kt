/*
 * Casts each upstream value to a Pair of an Int and a CapsuleComment, publishes it on the view
 * model's likeCommentLd, then passes Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelLikeCommentCollector(
    private val thisUnsafeFlow: FlowCollector<Unit>,
    private val model: CapsuleCommentViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val it = value as Pair<Int, CapsuleComment>
        model.likeCommentLd.value = it
        thisUnsafeFlow.emit(Unit)
    }
}
