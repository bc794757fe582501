/*
 * Maps each response payload to a (msgId, url) pair through VoicePlayUrlMapCollector, which also
 * stores the url locally before emitting the pair downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatItemPlayShatterRequestVoicePlayUrlInlinedMapClosure(
    private val jsonObject: Flow<JSONObject>,
) : Flow<Pair<String, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        jsonObject.collect(VoicePlayUrlMapCollector(collector))
    }
}
