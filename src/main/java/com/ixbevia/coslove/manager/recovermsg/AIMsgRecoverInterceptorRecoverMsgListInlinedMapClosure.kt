/*
 * Turns each response payload into a list of RecoverMsg by collecting the upstream through
 * MsgListMapCollector, emitting one list for each upstream payload.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RecoverMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIMsgRecoverInterceptorRecoverMsgListInlinedMapClosure(private val upstream: Flow<JSONObject>) :
  Flow<MutableList<RecoverMsg>> {
  override suspend fun collect(collector: FlowCollector<MutableList<RecoverMsg>>) {
    upstream.collect(
      MsgListMapCollector(collector)
    )
  }
}
