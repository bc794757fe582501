/*
 * Collector that stores each start-info JSONObject in the view model as a VoiceCallStartInfoBean
 * and then emits Unit.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.VoiceCallStartInfoBean
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallStartInfoMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: AIChatBottomPanelViewModel,
    private val callRole: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as JSONObject
        // The flag is cleared before the value is published, so observers reacting to it already
        // see no request in flight.
        viewModel.isRequestingStartInfo = false
        // FastJson's getIntValue returns 0 for a missing freeMinutes or status key.
        viewModel.voiceCallStartInfoLd.value = VoiceCallStartInfoBean(
            it.getIntValue("freeMinutes"),
            it.getIntValue("status"),
            callRole
        )
        collector.emit(Unit)
    }
}
