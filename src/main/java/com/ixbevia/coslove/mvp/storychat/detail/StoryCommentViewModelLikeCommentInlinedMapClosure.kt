package com.ixbevia.coslove.mvp.storychat.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 点赞评论结果的映射流；
 * 实现了 `Flow` 接口。
 *
 * @property upstream `Flow<Pair<*, *>>`: 表示上游生产者。
 * @property viewModel `StoryCommentViewModel`: 表示评论视图模型。
 */
class StoryCommentViewModelLikeCommentInlinedMapClosure(
  private val upstream: Flow<Pair<*, *>>,
  private val viewModel: StoryCommentViewModel
)
  : Flow<Unit> {
  
  /**
   * 收集数据。
   *
   * @param collector `FlowCollector<Unit>`: 表示收集器。
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    // Each collect call wraps the upstream afresh, so every collection writes to the view model
    // again; the flow stays cold.
    upstream.collect(LikeCommentMapCollector(collector , viewModel))
  }
}
