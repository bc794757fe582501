/*
 * Collects CapsuleComment values: for each one it calls viewModel.requestMemberInfo, then passes a
 * Unit downstream, so a failure there emits nothing.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMapCollector(val collector: FlowCollector<Unit>,
    val viewModel: StoryCommentViewModel) : FlowCollector<CapsuleComment> {
  public override suspend fun emit(it: CapsuleComment) {
    viewModel.requestMemberInfo(it)
    collector.emit(Unit)
  }
}
