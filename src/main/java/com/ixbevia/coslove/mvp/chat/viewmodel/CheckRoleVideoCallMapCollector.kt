/*
 * Maps each check result to the red-dot flag. The dot is on when either noCall or
 * hasFreeVoiceCallCount is true, and then Unit is emitted.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class CheckRoleVideoCallMapCollector(private val downstream: FlowCollector<Unit>,
    private val viewModel: AIChatBottomPanelViewModel) : FlowCollector<JSONObject> {
  override suspend fun emit(value: JSONObject) {
      // getBooleanValue returns false for an absent key, so {"noCall":false} gives false and
      // {"hasFreeVoiceCallCount":true} gives true.
      viewModel.videoCallRedDotLd.value = (value.getBooleanValue("noCall") ||
      value.getBooleanValue("hasFreeVoiceCallCount"))
      downstream.emit(Unit)
  }
}
