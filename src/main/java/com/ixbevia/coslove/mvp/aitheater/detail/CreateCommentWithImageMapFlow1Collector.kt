/*
 * Each image URL from upstream becomes the image of one new comment, built from the source id,
 * text and replied comment captured at construction.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentWithImageMapFlow1Collector(
    val downstream: FlowCollector<Unit>,
    val viewModel: TheaterCommentViewModel,
    val sourceId: String?,
    val content: String,
    val replyId: CapsuleComment?
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.createComment(sourceId, content, value, replyId)
        downstream.emit(Unit)
    }
}
