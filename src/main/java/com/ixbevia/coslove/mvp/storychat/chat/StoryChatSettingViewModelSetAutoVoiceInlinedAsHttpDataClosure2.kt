package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON string with Gson, falling back to fastjson on failure. */
class StoryChatSettingViewModelSetAutoVoiceInlinedAsHttpDataClosure2(private val unsafeTransform: Flow<String>, private val asHttpDataGson: Flow<*>):
        Flow<BaseHttpData<JSONObject>> {
    /**
     * This mirrors the fastjson-first flow but swaps the parser order. The extra flow argument is
     * only passed along.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(AutoVoiceGsonCollector(collector,asHttpDataGson))
    }
}
