/*
 * Filters parsed responses by status: CheckRoleVideoCallCodeCollector passes each response's data
 * payload downstream or throws when the response fails the check.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelCheckRoleVideoCallInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
  override suspend fun collect(collector: FlowCollector<JSONObject>) {
      // Every collect builds a new code-checking collector, so no state carries over between
      // collections.
      upstream.collect(CheckRoleVideoCallCodeCollector(collector))
  }
}
