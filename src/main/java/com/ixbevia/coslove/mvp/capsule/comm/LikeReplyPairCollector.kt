/*
 * Mutates the captured comment in place after each upstream signal, then emits that same comment
 * paired with its list position.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class LikeReplyPairCollector(
    private val collector: FlowCollector<Pair<Int, CapsuleComment>>,
    private val comment: CapsuleComment,
    private val position: Int
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Toggle the like state and adjust the counter
        comment.run {
            // Any flag other than 1 counts as unliked, so it becomes 1 and likeCount goes up, say
            // from 5 to 6.
            if (isLike() == 1) {
                setLike(2)
                likeCount -= 1
            } else {
                setLike(1)
                likeCount += 1
            }
        }

        collector.emit(position to comment)
    }
}
