/*
 * Same wrapping as the fastjson-first flow, but each collect call routes upstream strings through
 * a new QueryCommentGsonCollector, so Gson is tried before fastjson.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryCommentViewModelQueryCommentDetailInlinedAsHttpDataClosure2(
  private val upstream: Flow<String>,
  private val asHttpDataGson: Flow<*>
)
  : Flow<BaseHttpData<CapsuleComment>> {
  
  override suspend fun collect(collector: FlowCollector<BaseHttpData<CapsuleComment>>) {
    upstream.collect(QueryCommentGsonCollector(collector, asHttpDataGson))
  }
}
