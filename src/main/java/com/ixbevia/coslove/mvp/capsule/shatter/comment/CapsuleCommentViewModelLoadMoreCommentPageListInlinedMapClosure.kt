/*
 * Exposes an untyped upstream flow as a Flow of Unit, handing each value to
 * CapsuleCommentViewModelLoadMoreCommentPageListCollector, which updates the view model.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelLoadMoreCommentPageListInlinedMapClosure(
    private val thisUnsafeTransform: Flow<Any?>,
    private val model: CapsuleCommentViewModel,
    private val isChangeSortType: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call starts a new upstream collection, and the same isChangeSortType flag
        // reaches every value it delivers.
        thisUnsafeTransform.collect(
            CapsuleCommentViewModelLoadMoreCommentPageListCollector(
                collector,
                model,
                isChangeSortType
            )
        )
    }
}
