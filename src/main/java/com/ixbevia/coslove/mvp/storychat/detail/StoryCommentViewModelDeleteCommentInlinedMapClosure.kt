/*
 * Wraps a pair flow as a Flow<Unit>: collecting it routes upstream through a
 * DeleteCommentMapCollector, so every pair emitted sets deleteCommentLd to this fixed position and
 * comment and yields one Unit.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * composed from:
 *  map[kotlin.Pair, kotlin.Unit]
 */
class StoryCommentViewModelDeleteCommentInlinedMapClosure(
    val upstream: Flow<Pair<*, *>>,
    val viewModel: StoryCommentViewModel,
    val position: Int,
    val comment: CapsuleComment) : Flow<Unit> {
  public override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect(DeleteCommentMapCollector(collector, viewModel, position, comment))
  }
}
