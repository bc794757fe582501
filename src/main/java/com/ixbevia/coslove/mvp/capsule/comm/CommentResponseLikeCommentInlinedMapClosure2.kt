/*
 * Maps each upstream signal to a (position, comment) pair; LikeCommentPairCollector flips the
 * comment's like state and count in place before emitting.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeCommentInlinedMapClosure2(
    private val upstream: Flow<Unit>,
    private val comment: CapsuleComment,
    private val position: Int
) : Flow<Pair<Int, CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, CapsuleComment>>) {
        upstream.collect(LikeCommentPairCollector(collector, comment, position))
    }
}
