package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CreateCommentResult
import kotlinx.coroutines.flow.FlowCollector

internal class StoryCommentViewModelCreateCommentClosure(
    val imgUrl: String?,
    val viewModel: StoryCommentViewModel
) : suspend (FlowCollector<CapsuleComment>) -> Unit {

  /**
   * Emits nothing; it only updates createCommentLd, so any values must come from the flow this
   * block starts.
   */
  override suspend fun invoke(flow: FlowCollector<CapsuleComment>) {
    // Without an image there is no upload step, so signal the start here
    if (imgUrl.isNullOrEmpty()) {
      viewModel.createCommentLd.value = CreateCommentResult.OnStart
    }
  }
}
