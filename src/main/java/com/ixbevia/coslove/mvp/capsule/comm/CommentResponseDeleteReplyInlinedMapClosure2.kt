/*
 * After each Unit from upstream, flags the given comment as deleted and emits it paired with its
 * position, so the same comment object is changed and sent again on every signal.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteReplyInlinedMapClosure2(
    private val upstream: Flow<Unit>,
    private val comment: CapsuleComment,
    private val position: Int,
) : Flow<Pair<Int, CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, CapsuleComment>>) {
        upstream.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // The flag is set before emitting, so downstream collectors already see the
                // comment as deleted.
                comment.isDelete = true
                collector.emit(position to comment)
            }
        })
    }
}
