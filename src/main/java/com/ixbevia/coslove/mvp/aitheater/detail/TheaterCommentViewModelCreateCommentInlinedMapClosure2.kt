package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each created reply to Unit after requesting its member info with the replied comment's id.
class TheaterCommentViewModelCreateCommentInlinedMapClosure2(
    val upstream: Flow<CapsuleComment>,
    val viewModel: TheaterCommentViewModel,
    val reply: CapsuleComment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect starts a fresh upstream run; the same reply comment is shared by every
        // emitted value.
        upstream.collect(
            CreateCommentMapFlow2Collector(
                collector,
                viewModel,
                reply
            )
        )
    }
}
