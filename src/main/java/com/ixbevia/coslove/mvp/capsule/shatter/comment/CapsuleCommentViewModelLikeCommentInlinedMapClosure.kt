/*
 * Exposes an untyped upstream flow as a Flow of Unit whose values are produced by
 * CapsuleCommentViewModelLikeCommentCollector after it updates the view model.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CapsuleCommentViewModelLikeCommentInlinedMapClosure(
    private val thisUnsafeTransform: Flow<Any?>,
    private val model: CapsuleCommentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Nothing runs until collect is called, and each call collects the upstream again with a
        // new collector that wraps the caller's.
        thisUnsafeTransform.collect(
            CapsuleCommentViewModelLikeCommentCollector(
                collector,
                model
            )
        )
    }
}
