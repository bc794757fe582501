/*
 * For each upstream value, checks that it is a Pair, passes position paired with comment to
 * shatter.updateByDeleteComment, then emits Unit downstream only after that call returns.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentCollectorB<T>(
        private val collector: FlowCollector<Unit>,
        private val shatter: PublicCommentShatter,
        private val position: Int,
        private val comment: CapsuleComment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-Pair value throws ClassCastException before shatter is touched.
        value as Pair<*, *>
        shatter.updateByDeleteComment(position to comment)
        collector.emit(Unit)
    }

}
