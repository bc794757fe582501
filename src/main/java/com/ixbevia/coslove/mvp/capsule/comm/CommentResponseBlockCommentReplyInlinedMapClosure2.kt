/*
 * For each Unit from upstream, marks the given comment as deleted and emits it paired with its
 * list position.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseBlockCommentReplyInlinedMapClosure2(
    private val unsafeTransform: Flow<Unit>,
    private val comment: CapsuleComment,
    private val position: Int,
) : Flow<Pair<Int, CapsuleComment>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, CapsuleComment>>) {
        unsafeTransform.collect {
            // The flag is set on the comment object itself, so every holder of that reference sees
            // it; repeated upstream values set it again.
            comment.delete = true
            collector.emit(Pair(position, comment))
        }
    }
}
