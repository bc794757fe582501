/*
 * Wraps an upstream of pairs as a Flow of Unit, routing each emission through a
 * DeleteReplyCollector that carries the stored position and comment.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x2(
    private val upstream: Flow<Pair<Number, *>>,
    private val shatter: PublicCommentShatter,
    private val position: Int,
    private val comment: CapsuleComment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // One Unit reaches the collector per upstream pair.
        upstream.collect(DeleteReplyCollector(collector, shatter, position, comment))
    }
}
