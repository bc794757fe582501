/*
 * Marks the captured comment deleted on each success and emits it paired with its list position.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteCommentPairCollector(
    private val collector: FlowCollector<Pair<Int, CapsuleComment>?>,
    private val comment: CapsuleComment,
    private val position: Int
) : FlowCollector<Unit> {


    override suspend fun emit(value: Unit) {
        // The flag is set on the shared object before emitting, so anyone holding this comment
        // sees it deleted even without reading the pair.
        comment.delete = true
        collector.emit(Pair(position, comment))
    }


}
