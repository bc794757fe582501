/*
 * Wraps a flow of JSON strings so that each string is parsed into BaseHttpData<JSONObject> by
 * CheckRoleVideoCallHttpCollector before it reaches the collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * `checkRoleVideoCall` 链的中间变换阶段: 把上游的 JSON 字符串转换为 BaseHttpData<JSONObject>.
 */
class AIChatBottomPanelViewModelCheckRoleVideoCallInlinedAsHttpDataClosure2(private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<String>) : Flow<BaseHttpData<JSONObject>> {
  override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
      // Upstream runs only when this flow is collected, and every collect call wraps the
      // downstream in a new parsing collector.
      upstream.collect(CheckRoleVideoCallHttpCollector(collector, asHttpDataGson))
  }
}
