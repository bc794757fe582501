/*
 * Each created comment triggers a member-info request tagged with the id of the comment being
 * replied to, and then Unit goes downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMapFlow2Collector(
    val downstream: FlowCollector<Unit>,
    val viewModel: TheaterCommentViewModel,
    val reply: CapsuleComment
) : FlowCollector<CapsuleComment> {
    override suspend fun emit(value: CapsuleComment) {
        viewModel.requestMemberInfo(value, reply.id.toString())
        downstream.emit(Unit)
    }
}
