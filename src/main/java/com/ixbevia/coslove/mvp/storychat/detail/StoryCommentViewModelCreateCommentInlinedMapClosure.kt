/*
 * Wraps a CapsuleComment flow as a cold Flow<Unit>: nothing runs until collect is called, and each
 * collection re-runs upstream through a CreateCommentMapCollector, giving one requestMemberInfo
 * call and one Unit per comment.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * composed from:
 *  map[com.ixbevia.coslove.bean.CapsuleComment, kotlin.Unit]
 */
class StoryCommentViewModelCreateCommentInlinedMapClosure(
    val upstream: Flow<CapsuleComment>,
    val viewModel: StoryCommentViewModel) : Flow<Unit> {
  public override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect(CreateCommentMapCollector(collector, viewModel))
  }
}
