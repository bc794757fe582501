/*
 * Turns a flow of strings into a Flow<Unit>: collecting it collects the source, and
 * CreateCommentWithImageMapCollector hands each string, with the stored source id, content and
 * reply comment, to the model's createComment.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleCommentViewModelCreateCommentWithImageInlinedMapClosure(
    private val flow: Flow<String>,
    private val model: CapsuleCommentViewModel,
    private val sourceId: String?,
    private val content: String,
    private val replyId: CapsuleComment?
) : Flow<Unit> {
    /**
     * The source is collected only when this flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect(
            CreateCommentWithImageMapCollector(
                collector = collector,
                model = model,
                sourceId = sourceId,
                content = content,
                replyId = replyId
            )
        )
}
