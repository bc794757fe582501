/*
 * Wraps a source flow so that each raw value is parsed into a BaseHttpData of JSONObject, with
 * Gson first and FastJson as the fallback.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelVoiceCallStartInfoInlinedAsHttpDataClosure2<T>(
    private val source: Flow<T>,
    private val asHttpDataGsonSource: Flow<T>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Parsing runs for each element inside the source's own collection, so no work starts
        // until collect is called.
        source.collect(VoiceCallStartInfoGsonCollector(collector, asHttpDataGsonSource))
    }
}
