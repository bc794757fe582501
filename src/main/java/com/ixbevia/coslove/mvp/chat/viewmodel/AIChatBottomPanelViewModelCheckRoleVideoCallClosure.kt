/*
 * Handles errors for the video-call check flow: it prints the throwable's stack trace and emits
 * nothing to the collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatBottomPanelViewModelCheckRoleVideoCallClosure : suspend (FlowCollector<JSONObject>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<JSONObject>, e: Throwable) {
      e.printStackTrace()
  }
}
