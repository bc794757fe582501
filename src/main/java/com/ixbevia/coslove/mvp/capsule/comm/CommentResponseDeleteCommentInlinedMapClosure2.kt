/*
 * Turns each Unit success signal into a pair of the fixed position and the comment, marked
 * deleted. Both values are captured at construction, so every collection reuses the same comment
 * object.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteCommentInlinedMapClosure2(
    private val unsafeTransform: Flow<Unit>,
    private val comment: CapsuleComment,
    private val position: Int
) : Flow<Pair<Int, CapsuleComment>?> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, CapsuleComment>?>) {
        unsafeTransform.collect(CommentResponseDeleteCommentPairCollector(collector, comment, position))
    }


}
