/*
 * Wraps the upstream the same way as the fastjson variant but parses each string with
 * HttpDataGsonCollector, and every new collector collects the upstream again from the start.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIMsgRecoverInterceptorRecoverMsgListInlinedAsHttpDataClosure2(
  private val upstream: Flow<String>,
  private val asHttpDataGson: Flow<*>,
) :
  Flow<BaseHttpData<JSONObject>> {
  override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
    upstream.collect(
      HttpDataGsonCollector(collector, asHttpDataGson)
    )
  }
}
