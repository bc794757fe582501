/*
 * Unwraps each parsed response into its data payload by sending the upstream through
 * CheckCodeOnlyCollector, so a rejected response ends collection with an exception instead of an
 * emission.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查code为成功的时候才返回数据
 */
class AIMsgRecoverInterceptorRecoverMsgListInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<JSONObject>>) :
  Flow<JSONObject> {
  override suspend fun collect(collector: FlowCollector<JSONObject>) {
    upstream.collect(
      CheckCodeOnlyCollector(
        collector
      )
    )
  }
}
