/*
 * Ignores each successful response payload, sets the view model's autoVoiceLd to Pair(true,
 * autoVoice), then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class AutoVoiceStateCollector(private val unsafeFlow: FlowCollector<Unit>, private val viewModel: StoryChatSettingViewModel, private val autoVoice: Int) :
        FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        viewModel.autoVoiceLd.value = Pair(true, autoVoice)
        unsafeFlow.emit(Unit)
    }
}
