/*
 * Maps each JSON payload to its url string by passing upstream values through
 * UploadVoiceUrlCollector, which also logs them under the model's TAG.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelUploadVoiceInlinedMapClosure(
    private val flow: Flow<JSONObject>,
    private val model: SoundViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UploadVoiceUrlCollector(collector, model))
    }
}
