/*
 * Same string-to-BaseHttpData<JSONObject> adapter as the fastjson-first variant, but it collects
 * through VoicePlayUrlGsonCollector, so Gson parses first and fastjson runs only when Gson throws.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatItemPlayShatterRequestVoicePlayUrlInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val source: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(VoicePlayUrlGsonCollector(collector, source))
    }
}
