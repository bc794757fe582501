/*
 * Each comment that arrives through emit triggers a member-info request on the view model, and
 * only then is Unit forwarded downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMapFlow1Collector(
    val downstream: FlowCollector<Unit>,
    val viewModel: TheaterCommentViewModel
) : FlowCollector<CapsuleComment> {
    override suspend fun emit(value: CapsuleComment) {
        viewModel.requestMemberInfo(value)
        downstream.emit(Unit)
    }
}
