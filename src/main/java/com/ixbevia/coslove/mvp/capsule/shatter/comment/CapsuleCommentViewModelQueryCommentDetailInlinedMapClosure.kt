/*
 * Turns a flow of comments into a flow of Unit signals. Collecting it collects the source with
 * CommentDetailMapCollector, which stores each comment in the view model's detail LiveData before
 * signalling downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleCommentViewModelQueryCommentDetailInlinedMapClosure(
    private val sourceFlow: Flow<CapsuleComment>,
    private val viewModel: CapsuleCommentViewModel
)
    :Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        sourceFlow.collect(
            CommentDetailMapCollector(collector, viewModel)
        )
    }

}
