/*
 * Adapts a flow of raw response strings into a flow of parsed BaseHttpData by collecting the
 * upstream through HttpDataFastJsonCollector each time this flow is collected, so nothing runs
 * until collect is called.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIMsgRecoverInterceptorRecoverMsgListInlinedAsHttpDataClosure(
  private val upstream: Flow<String>,
  private val asHttpDataFastJson: Flow<*>,
) :
  Flow<BaseHttpData<JSONObject>> {
  override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
    upstream.collect(
      HttpDataFastJsonCollector(collector, asHttpDataFastJson)
    )
  }
}
