/*
 * Collects strings and, for each one, calls createComment with the stored sourceId, content and
 * replyId plus that string as the third argument, then emits Unit.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentWithImageMapCollector(
  val collector: FlowCollector<Unit>,
  val viewModel: StoryCommentViewModel,
  val sourceId: String?,
  val content: String,
  val replyId: CapsuleComment?
) : FlowCollector<String> {
  public override suspend fun emit(it: String) {
    viewModel.createComment(sourceId, content, it, replyId)
    collector.emit(kotlin.Unit)
  }
}
