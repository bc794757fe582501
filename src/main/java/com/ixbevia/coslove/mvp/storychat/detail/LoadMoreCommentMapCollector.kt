package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载更多评论结果的收集器。
 * 实现了 `FlowCollector` 接口。
 *
 * @property collector `FlowCollector<Unit>`: 表示收集器。
 * @property viewModel `StoryCommentViewModel`: 表示评论视图模型。
 * @property isChangeSortType `Boolean`: 表示是否切换了排序方式。
 */
class LoadMoreCommentMapCollector(
  private val collector: FlowCollector<Unit>,
  private val viewModel: StoryCommentViewModel,
  private val isChangeSortType: Boolean
)
  : FlowCollector<Pair<*, *>> {
  
  /**
   * 将数据传递给 `viewModel`。
   *
   * @param value `Pair<*, *>`: 表示某对数据。
   */
  override suspend fun emit(value: Pair<*, *>) {
    // The casts assume first is a String and second a List; any other shape throws
    // ClassCastException and ends collection.
    viewModel.commentListLd.value = CommentListResult.OnResult(
      value.first as String, isChangeSortType, value.second as List<CapsuleComment>, true
    )
    // Emitted only after commentListLd is set, so downstream work runs after the result is
    // published.
    collector.emit(Unit)
  }
}
