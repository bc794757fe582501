/*
 * Suspend function of (collector, throwable) that ignores both arguments and calls notifyReplyList
 * with its stored position, comment and a new empty list.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

// On failure, shows an empty reply list for the comment.
internal class PublicCommentShatterHandlerCommentItemClickClosure2x4(
    private val shatter: PublicCommentShatter,
    private val position: Int,
    private val comment: CapsuleComment
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // Nothing is emitted to the collector, so downstream receives no value from this handler.
        shatter.notifyReplyList(position, comment, arrayListOf())
    }
}
