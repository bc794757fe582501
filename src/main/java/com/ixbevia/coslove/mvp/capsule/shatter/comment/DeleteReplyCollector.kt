/*
 * For every upstream pair, reports the stored position and comment to updateByDeleteCommentReply,
 * then forwards Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class DeleteReplyCollector(
    private val collector: FlowCollector<Unit>,
    private val shatter: PublicCommentShatter,
    private val position: Int,
    private val comment: CapsuleComment
) : FlowCollector<Pair<Number, *>> {
    override suspend fun emit(value: Pair<Number, *>) {
        // The emitted pair's contents are unused; position and comment come from construction.
        shatter.updateByDeleteCommentReply(Pair<Int, CapsuleComment>(position, comment))
        collector.emit(Unit)
    }
}
