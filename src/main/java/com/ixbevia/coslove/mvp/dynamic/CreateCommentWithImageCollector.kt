/*
 * Handles the image path of comment creation: each string received becomes the image URL of a
 * createComment call that also carries the fixed source id, content and reply.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentWithImageCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: DynamicCommentViewModel,
    private val sourceId: String?,
    private val content: String,
    private val replyId: CapsuleComment?
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.createComment(
            sourceId = sourceId,
            content = content,
            imgUrl = value,
            reply = replyId
        )

        // Emits only after createComment returns, so downstream sees one Unit per image URL.
        collector.emit(Unit)
    }
}
