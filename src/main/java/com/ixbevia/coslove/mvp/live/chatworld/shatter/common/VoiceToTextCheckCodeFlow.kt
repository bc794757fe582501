/*
 * Wraps a flow of parsed responses so that collecting it runs the upstream once through
 * VoiceToTextCheckCodeCollector, yielding only the payloads of responses that pass the status
 * check.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceToTextCheckCodeFlow(private val unsafeTransform: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(VoiceToTextCheckCodeCollector(collector))
    }
}
