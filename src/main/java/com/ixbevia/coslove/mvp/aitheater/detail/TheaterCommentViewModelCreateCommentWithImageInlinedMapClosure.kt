/*
 * Adapts an image-URL flow into a Flow of Unit, where each URL leads to one createComment call
 * with the captured source id, text and replied comment.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Creates the comment once the image url is available.
class TheaterCommentViewModelCreateCommentWithImageInlinedMapClosure(
    val upstream: Flow<String>,
    val viewModel: TheaterCommentViewModel,
    val sourceId: String?,
    val content: String,
    val replyId: CapsuleComment?
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Upstream is collected only when this flow is collected, and any exception it throws
        // propagates to the caller.
        upstream.collect(
            CreateCommentWithImageMapFlow1Collector(
                collector,
                viewModel,
                sourceId,
                content,
                replyId
            )
        )
    }
}
