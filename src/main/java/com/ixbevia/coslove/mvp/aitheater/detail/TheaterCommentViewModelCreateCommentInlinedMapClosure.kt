package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each created top-level comment to Unit after requesting its member info.
class TheaterCommentViewModelCreateCommentInlinedMapClosure(
    val upstream: Flow<CapsuleComment>,
    val viewModel: TheaterCommentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Collection is cold and lazy: nothing upstream runs until collect is called, and each
        // call restarts the upstream.
        upstream.collect(
            CreateCommentMapFlow1Collector(
                collector,
                viewModel
            )
        )
    }
}
