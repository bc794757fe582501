/*
 * Invoked with a comment collector, it never emits to it, and its only possible effect is setting
 * createCommentLd to OnStart.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

import kotlinx.coroutines.flow.FlowCollector

// Reports the start only for comments without an image.
internal class TheaterCommentViewModelCreateCommentClosure(
    val imgUrl: String?,
    val viewModel: TheaterCommentViewModel
) : suspend (FlowCollector<CapsuleComment>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CapsuleComment>) {
        // A null imgUrl and an empty one both count as having no image.
        if (imgUrl.isNullOrEmpty()) {
            viewModel.createCommentLd.value = CreateCommentResult.OnStart
        }
    }
}
