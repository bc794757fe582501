/*
 * Collector that ignores the pair it receives, sets the model's delete-comment result to the
 * stored position and comment, then emits one Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentMapCollector(
    private val collector: FlowCollector<Unit>,
    private val model: CapsuleCommentViewModel,
    private val position: Int,
    private val comment: CapsuleComment
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // Every emission publishes the same position and comment.
        model.deleteCommentLd.value = Pair(position, comment)
        return collector.emit(Unit)
    }
}
