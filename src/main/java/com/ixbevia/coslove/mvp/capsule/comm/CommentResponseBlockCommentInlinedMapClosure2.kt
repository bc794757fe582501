/*
 * For each success signal, marks the captured comment as deleted and emits it paired with its list
 * position.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseBlockCommentInlinedMapClosure2(
    private val upstream: Flow<Unit>,
    private val comment: CapsuleComment,
    private val position: Int
) : Flow<Pair<Int, CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, CapsuleComment>>) {
        upstream.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // The flag is set on the shared comment instance itself, so every holder of that
                // object sees it as deleted.
                comment.delete = true
                collector.emit(position to comment)
            }
        })
    }
}
