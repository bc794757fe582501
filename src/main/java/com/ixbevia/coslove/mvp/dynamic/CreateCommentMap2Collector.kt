/*
 * For each comment received, asks the view model for member info, passing the fixed reply's id as
 * text, then emits one Unit downstream.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMap2Collector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: DynamicCommentViewModel,
    private val reply: CapsuleComment
) : FlowCollector<CapsuleComment> {

    override suspend fun emit(value: CapsuleComment) {
        viewModel.requestMemberInfo(value, reply.id.toString())
        // Emits only after requestMemberInfo returns, giving one Unit per upstream comment.
        collector.emit(Unit)
    }
}
