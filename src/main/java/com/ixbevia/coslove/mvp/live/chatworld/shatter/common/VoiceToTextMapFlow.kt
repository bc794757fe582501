/*
 * Wraps a payload flow so that collecting it yields the "content" string of each JSONObject, as
 * mapped by VoiceToTextMapCollector.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceToTextMapFlow(private val unsafeTransform: Flow<JSONObject>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        unsafeTransform.collect(VoiceToTextMapCollector(collector))
    }
}
