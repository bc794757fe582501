package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only checks that the emitted value is a Pair; the position and comment come from construction.
 */
class DeleteCommentCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val shatter: PublicCommentShatter,
    private val position: Int,
    private val comment: CapsuleComment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<*, *>
        // The removal runs before Unit goes downstream, so downstream sees the list already
        // updated.
        shatter.updateByDeleteComment(Pair<Int, CapsuleComment>(position, comment))
        collector.emit(Unit)
    }
}
