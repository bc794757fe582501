/*
 * Stores each CapsuleComment from the upstream in the view model's commentDetailLd through
 * QueryCommentDetailMapCollector, then emits Unit, so downstream only learns that a detail
 * arrived.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicCommentViewModelQueryCommentDetailInlinedMapClosure(
    private val thisUnsafeTransformInlined: Flow<CapsuleComment>,
    private val viewModel: DynamicCommentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        thisUnsafeTransformInlined.collect(
            QueryCommentDetailMapCollector(
                collector,
                viewModel
            )
        )
    }
}
