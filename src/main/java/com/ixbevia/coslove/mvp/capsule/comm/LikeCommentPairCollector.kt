/*
 * Toggles the like state of the captured comment for each upstream value and emits the comment
 * with its list position.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentPairCollector<T>(
    private val collector: FlowCollector<Pair<Int, CapsuleComment>>,
    private val comment: CapsuleComment,
    private val position: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // 1 = liked, 2 = not liked
        if (comment.isLike() == 1) {
            comment.setLike(2)
            comment.likeCount -= 1
        } else {
            comment.setLike(1)
            comment.likeCount += 1
        }
        collector.emit(Pair(position, comment))
    }
}
