/*
 * Collects pairs; for each one it sets deleteCommentLd to a new Pair of the position and comment
 * given at construction, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentMapCollector(val collector: FlowCollector<Unit>,
    val viewModel: StoryCommentViewModel, val position: Int, val comment: CapsuleComment) :
    FlowCollector<Pair<*, *>> {
  public override suspend fun emit(it: Pair<*, *>) {
    viewModel.deleteCommentLd.value = Pair(position, comment)
    collector.emit(Unit)
  }
}
