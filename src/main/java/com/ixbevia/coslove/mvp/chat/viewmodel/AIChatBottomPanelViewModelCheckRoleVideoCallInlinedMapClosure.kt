/*
 * Final stage of the video-call check chain: each JSON payload updates the view model's red-dot
 * LiveData, and the stage then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelCheckRoleVideoCallInlinedMapClosure(private val upstream: Flow<JSONObject>,
    private val viewModel: AIChatBottomPanelViewModel) : Flow<Unit> {
  override suspend fun collect(collector: FlowCollector<Unit>) {
      upstream.collect(CheckRoleVideoCallMapCollector(collector, viewModel))
  }
}
