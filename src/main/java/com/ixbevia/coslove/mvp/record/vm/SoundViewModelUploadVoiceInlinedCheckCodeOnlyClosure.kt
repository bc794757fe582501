/*
 * Turns a flow of server responses into a flow of their JSON payloads, handing each response to
 * UploadVoiceCheckCodeCollector for checking and unwrapping.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelUploadVoiceInlinedCheckCodeOnlyClosure(
    private val flow: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // The upstream flow runs only while this flow is collected, and an exception thrown by the
        // check stops the collection.
        flow.collect(UploadVoiceCheckCodeCollector(collector))
    }
}
