/*
 * Publishes each CapsuleComment to the view model's commentDetailLd, then emits Unit downstream,
 * so a collector reacting to Unit finds the value already set.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class QueryCommentDetailMapCollector(
    private val thisUnsafeFlow: FlowCollector<Unit>,
    private val viewModel: DynamicCommentViewModel
) : FlowCollector<CapsuleComment> {
    override suspend fun emit(it: CapsuleComment) {
        viewModel.commentDetailLd.value = it
        thisUnsafeFlow.emit(Unit)
    }
}
