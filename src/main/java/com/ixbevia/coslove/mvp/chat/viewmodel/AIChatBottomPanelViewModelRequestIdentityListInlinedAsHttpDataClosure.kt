/*
 * Parses each identity-list response string into BaseHttpData<JSONObject> through
 * RequestIdentityListHttpCollector, which tries FastJSON first and falls back to Gson, before it
 * reaches the collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelRequestIdentityListInlinedAsHttpDataClosure(private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<String>) : Flow<BaseHttpData<JSONObject>> {
  override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
      upstream.collect(RequestIdentityListHttpCollector(collector, asHttpDataFastJson))
  }
}
