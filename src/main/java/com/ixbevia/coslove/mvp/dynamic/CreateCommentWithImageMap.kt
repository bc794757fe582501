/*
 * Builds a Flow<Unit> from a flow of image URL strings: each collection runs the upstream through
 * a new CreateCommentWithImageCollector. Every upstream string then triggers one createComment
 * call and one downstream Unit. The source id, content and reply are set once at construction and
 * shared by every call.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentWithImageMap(
    private val upstream: Flow<String>,
    private val viewModel: DynamicCommentViewModel,
    private val sourceId: String?,
    private val content: String,
    private val replyId: CapsuleComment?
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            CreateCommentWithImageCollector(
                collector = collector,
                viewModel = viewModel,
                sourceId = sourceId,
                content = content,
                replyId = replyId
            )
        )
    }
}
