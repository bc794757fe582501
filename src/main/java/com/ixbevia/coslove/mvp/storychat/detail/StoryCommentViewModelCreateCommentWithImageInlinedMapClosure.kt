/*
 * Wraps a flow of strings as a Flow<Unit>: collecting it feeds upstream into a
 * CreateCommentWithImageMapCollector holding sourceId, content and replyId, so each string emitted
 * causes one createComment call and one Unit.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * composed from:
 *  map[kotlin.String, kotlin.Unit]
 */
class StoryCommentViewModelCreateCommentWithImageInlinedMapClosure(
  val upstream: Flow<String>,
  val viewModel: StoryCommentViewModel,
  val sourceId: String?,
  val content: String,
  val replyId: CapsuleComment?
) : Flow<Unit> {
  public override suspend fun collect(collector: FlowCollector<Unit>) {
    // Null sourceId or replyId values are passed through unchanged to createComment.
    upstream.collect(
	CreateCommentWithImageMapCollector(collector, viewModel, sourceId, content, replyId))
  }
}
