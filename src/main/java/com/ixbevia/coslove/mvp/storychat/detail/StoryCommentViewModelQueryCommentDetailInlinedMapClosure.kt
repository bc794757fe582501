/*
 * Turns a comment flow into a Unit flow by collecting it through MapCommentDetailCollector, which
 * stores each comment on the view model before signalling downstream.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryCommentViewModelQueryCommentDetailInlinedMapClosure(private val flow: Flow<CapsuleComment>,private val viewModel: StoryCommentViewModel) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(MapCommentDetailCollector(collector,viewModel))
    }
}
