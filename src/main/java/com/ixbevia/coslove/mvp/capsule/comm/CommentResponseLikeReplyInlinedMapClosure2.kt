/*
 * For each Unit from upstream, LikeReplyPairCollector toggles the captured comment's like state
 * and emits it downstream, paired with the captured list position.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeReplyInlinedMapClosure2(
    private val upstream: Flow<Unit>,
    private val comment: CapsuleComment,
    private val position: Int
) : Flow<Pair<Int, CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, CapsuleComment>>) {
        upstream.collect(LikeReplyPairCollector(collector, comment, position))
    }
}
