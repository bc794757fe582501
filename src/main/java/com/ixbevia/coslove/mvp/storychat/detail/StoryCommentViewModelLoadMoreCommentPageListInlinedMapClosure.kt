package com.ixbevia.coslove.mvp.storychat.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载更多评论结果的映射流。
 * 实现了 `Flow` 接口。
 *
 * @property upstream `Flow<Pair<*, *>>`: 表示上游生产者。
 * @property viewModel `StoryCommentViewModel`: 表示评论视图模型。
 * @property isChangeSortType `Boolean`: 表示是否切换了排序方式。
 */
class StoryCommentViewModelLoadMoreCommentPageListInlinedMapClosure(
  private val upstream: Flow<Pair<*, *>>,
  private val viewModel: StoryCommentViewModel,
  private val isChangeSortType: Boolean
)
  : Flow<Unit> {
  
  /**
   * 收集结果；
   * 将处理后的数据传递给 `collector`。
   *
   * @param collector `FlowCollector<Unit>`: 表示收集器。
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    // The sort-type flag is fixed when the flow is built, so every page emitted by this flow
    // carries the same value.
    upstream.collect(
      LoadMoreCommentMapCollector(collector, viewModel, isChangeSortType)
    )
  }
}
