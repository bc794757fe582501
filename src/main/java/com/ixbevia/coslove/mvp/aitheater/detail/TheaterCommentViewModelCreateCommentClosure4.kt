/*
 * Takes a comment collector but emits nothing to it; its only effect is setting createCommentLd to
 * OnStart when imgUrl is absent.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult

import kotlinx.coroutines.flow.FlowCollector

// Reports the start only for comments without an image.
internal class TheaterCommentViewModelCreateCommentClosure4(
    val imgUrl: String?,
    val viewModel: TheaterCommentViewModel
) : suspend (FlowCollector<CapsuleComment>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CapsuleComment>) {
        if (imgUrl.isNullOrEmpty()) {
            // With an image URL present, no start state is published here.
            viewModel.createCommentLd.value = CreateCommentResult.OnStart
        }
    }
}
