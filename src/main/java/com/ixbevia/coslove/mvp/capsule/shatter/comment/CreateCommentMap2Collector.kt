/*
 * Collector that passes each received comment to the model's requestMemberInfo along with the
 * reply comment's id as a string, then emits one Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMap2Collector(
    private val collector: FlowCollector<Unit>,
    private val model: CapsuleCommentViewModel,
    private val reply: CapsuleComment
) : FlowCollector<CapsuleComment> {
    override suspend fun emit(value: CapsuleComment) {
        model.requestMemberInfo(value, reply.id.toString())
        return collector.emit(Unit)
    }
}
