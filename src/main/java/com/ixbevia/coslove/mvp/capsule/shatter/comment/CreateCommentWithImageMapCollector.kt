package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentWithImageMapCollector(
    private val collector: FlowCollector<Unit>,
    private val model: CapsuleCommentViewModel,
    private val sourceId: String?,
    private val content: String,
    private val replyId: CapsuleComment?
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The received string goes in as the third argument, between content and the reply
        // comment; nullable sourceId and replyId are passed on unchanged.
        model.createComment(sourceId, content, value, replyId)
        return collector.emit(Unit)
    }
}
