/*
 * Wraps a string flow so that collecting it yields parsed BaseHttpData responses. Nothing runs
 * until collect is called, and each collection wraps the downstream collector in a new
 * AutoVoiceFastJsonCollector.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON string with fastjson, falling back to Gson on failure. */
class StoryChatSettingViewModelSetAutoVoiceInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(AutoVoiceFastJsonCollector(collector,asHttpDataFastJson))

    }
}
