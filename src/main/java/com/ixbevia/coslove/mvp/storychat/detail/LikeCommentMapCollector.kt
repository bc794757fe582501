package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 点赞评论结果的收集器；
 * 实现了 `FlowCollector` 接口。
 *
 * @property collector `FlowCollector<Unit>`: 表示收集器。
 * @property viewModel `StoryCommentViewModel`: 表示评论视图模型。
 */
class LikeCommentMapCollector(
  private val collector: FlowCollector<Unit>,
  private val viewModel: StoryCommentViewModel
)
  : FlowCollector<Pair<*, *>> {
  
  /**
   * 将数据写入 `viewModel`，并向下游发送 `Unit`。
   *
   * @param value `Pair<*, *>`: 表示某对数据。
   */
  override suspend fun emit(value: Pair<*, *>) {
    // The LiveData is updated before Unit goes downstream, so observers see the pair by the time
    // the emission arrives.
    viewModel.likeCommentLd.value = value as Pair<Int, CapsuleComment>?
    // Downstream only learns that an item arrived; the payload itself travels through
    // likeCommentLd.
    collector.emit(Unit)
  }
}
