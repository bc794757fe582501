/*
 * Flow stage that checks each BaseHttpData response and passes only its data object downstream,
 * turning an error response into a thrown exception.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelVoiceCallStartInfoInlinedCheckCodeOnlyClosure<T>(
    private val source: Flow<T>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(VoiceCallStartInfoCodeCheckCollector(collector))
    }
}
