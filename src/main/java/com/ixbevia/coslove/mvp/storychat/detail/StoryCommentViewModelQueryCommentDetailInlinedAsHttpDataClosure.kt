/*
 * Exposes an upstream flow of JSON strings as a flow of parsed BaseHttpData<CapsuleComment>; each
 * collect call wraps the downstream in a new QueryCommentFastJsonCollector and collects upstream
 * through it.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure(
  private val upstream: Flow<String>,
  private val asHttpDataFastJson: Flow<*>
)
  : Flow<BaseHttpData<CapsuleComment>> {
  
  override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
    upstream.collect(
      QueryCommentFastJsonCollector(collector , asHttpDataFastJson)
    )
  }
}
