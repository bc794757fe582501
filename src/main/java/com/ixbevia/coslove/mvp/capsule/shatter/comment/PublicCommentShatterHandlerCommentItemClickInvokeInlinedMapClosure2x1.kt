/*
 * Flow of Unit over an upstream of pairs: collecting it collects the upstream through a
 * DeleteCommentCollector bound to the stored position and comment.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x1(
    private val upstream: Flow<Pair<Number, *>>,
    private val shatter: PublicCommentShatter,
    private val position: Int,
    private val comment: CapsuleComment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call starts a fresh collection of upstream.
        upstream.collect(DeleteCommentCollector(collector, shatter, position, comment))
    }
}
