/*
 * Parses a flow of response strings into BaseHttpData wrappers with a JSONObject payload, trying
 * FastJson first and Gson as fallback through UploadVoiceFastJsonCollector; the collector is
 * created anew per collect.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelUploadVoiceInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            UploadVoiceFastJsonCollector(
                collector,
                asHttpDataFastJson
            )
        )
    }
}
