/*
 * For each upstream value, treats it as a list of CapsuleComment, raises comment.page by one,
 * passes position, comment and the list to shatter.notifyReplyList, then emits Unit.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class ReplyListCollector<T>(
        private val collector: FlowCollector<Unit>,
        private val comment: CapsuleComment,
        private val shatter: PublicCommentShatter,
        private val position: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only List is checked at runtime here, and element types are not.
        value as List<CapsuleComment>
        // The page is raised in place before notifyReplyList, so page 1 becomes 2 before the list
        // is handed over.
        comment.page += 1
        shatter.notifyReplyList(position, comment, value)
        collector.emit(Unit)
    }

}
