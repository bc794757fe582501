/*
 * Wraps a flow of response strings so that each collect runs the upstream once, passing every
 * string through VoiceToTextAsHttpDataCollector to be parsed before the caller sees it.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceToTextAsHttpDataFlow(private val unsafeTransform:Flow<String>, private val asHttpDataGson: Flow<*>) :Flow<BaseHttpData<JSONObject>>{

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(VoiceToTextAsHttpDataCollector(collector, asHttpDataGson))
    }
}
