/*
 * Wraps a comment flow so that collecting it stores each comment in the view model through
 * MapCommentDetailCollector, yielding only Unit per item.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterCommentViewModelQueryCommentDetailInlinedMapClosure(private val source: Flow<CapsuleComment>,
    private val viewModel: TheaterCommentViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(MapCommentDetailCollector(collector, viewModel))
    }

}
