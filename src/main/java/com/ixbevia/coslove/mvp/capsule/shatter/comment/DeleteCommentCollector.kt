package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the emitted value; the position and comment come from construction.
 */
class DeleteCommentCollector(
    private val collector: FlowCollector<Unit>,
    private val shatter: PublicCommentShatter,
    private val position: Int,
    private val comment: CapsuleComment
) : FlowCollector<Pair<Number, *>> {
    override suspend fun emit(value: Pair<Number, *>) {
        // The removal runs before Unit goes downstream, so downstream sees the list already
        // updated.
        shatter.updateByDeleteComment(Pair<Int, CapsuleComment>(position, comment))
        collector.emit(Unit)
    }
}
