/*
 * Same string-to-BaseHttpData conversion with a JSONObject payload as the FastJson-first flow, but
 * parsed by UploadVoiceGsonCollector, which tries Gson first and falls back to FastJson only when
 * Gson throws.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelUploadVoiceInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            UploadVoiceGsonCollector(
                collector,
                asHttpDataGson
            )
        )
    }
}
