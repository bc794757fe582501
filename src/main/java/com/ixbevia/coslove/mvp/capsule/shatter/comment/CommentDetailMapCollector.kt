/*
 * Writes each comment into commentDetailLd, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class CommentDetailMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: CapsuleCommentViewModel
) : FlowCollector<CapsuleComment> {

    override suspend fun emit(value: CapsuleComment) {
        // The value setter of LiveData must run on the main thread, so this flow has to be
        // collected there.
        viewModel.commentDetailLd.value = value
        return downstream.emit(Unit)
    }
}
