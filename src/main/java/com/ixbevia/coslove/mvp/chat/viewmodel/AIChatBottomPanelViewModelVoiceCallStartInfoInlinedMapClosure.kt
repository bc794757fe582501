/*
 * Final stage of the voice-call start info chain: each JSONObject becomes view model state, and
 * downstream receives only Unit as a signal for each handled value.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelVoiceCallStartInfoInlinedMapClosure(
    private val source: Flow<JSONObject>,
    private val viewModel: AIChatBottomPanelViewModel,
    private val callRole: String,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(VoiceCallStartInfoMapCollector(collector, viewModel, callRole))
    }
}
