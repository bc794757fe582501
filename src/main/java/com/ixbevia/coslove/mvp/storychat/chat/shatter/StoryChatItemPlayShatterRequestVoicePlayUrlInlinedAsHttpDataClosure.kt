/*
 * Adapts a flow of raw JSON strings into BaseHttpData<JSONObject> by collecting upstream through
 * VoicePlayUrlFastJsonCollector, which tries fastjson first and Gson second; source is passed
 * along unchanged.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

 class StoryChatItemPlayShatterRequestVoicePlayUrlInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val source: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(VoicePlayUrlFastJsonCollector(collector, source))
    }
}
