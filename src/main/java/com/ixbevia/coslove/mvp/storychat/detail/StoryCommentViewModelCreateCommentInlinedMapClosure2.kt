/*
 * Wraps a CapsuleComment flow as a Flow<Unit> for replies: each collection re-runs upstream
 * through a CreateCommentReplyMapCollector bound to reply, so every comment leads to a
 * requestMemberInfo call carrying that reply's id, then one Unit.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * composed from:
 *  map[com.ixbevia.coslove.bean.CapsuleComment, kotlin.Unit]
 */
class StoryCommentViewModelCreateCommentInlinedMapClosure2(
    val upstream: Flow<CapsuleComment>,
    val viewModel: StoryCommentViewModel,
    val reply: CapsuleComment) : Flow<Unit> {
  public override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect(CreateCommentReplyMapCollector(collector,
        viewModel, reply))
  }
}
