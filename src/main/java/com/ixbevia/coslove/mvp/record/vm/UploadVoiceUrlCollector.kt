/*
 * Logs each upload response as JSON text under the model's TAG, then passes its url field
 * downstream.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class UploadVoiceUrlCollector(
    private val collector: FlowCollector<String>,
    private val model: SoundViewModel
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        KLog.i(model.TAG, "\u4e0a\u4f20\u97f3\u9891 = ${value.toJSONString()}")
        // Only the url field goes on; any other fields in the response are logged but not
        // forwarded.
        collector.emit(value.getString("url"))
    }
}
