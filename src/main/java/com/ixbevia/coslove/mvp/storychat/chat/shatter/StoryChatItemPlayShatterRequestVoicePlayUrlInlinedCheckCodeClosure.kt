/*
 * Turns a flow of BaseHttpData<JSONObject> responses into their data payloads;
 * VoicePlayUrlCheckCodeCollector throws IllegalArgumentException for rejected responses, which
 * ends collection instead of emitting.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

 class StoryChatItemPlayShatterRequestVoicePlayUrlInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(VoicePlayUrlCheckCodeCollector(collector))
    }
}
