/*
 * Validates and unwraps each collected server response through SendVoiceCheckCodeCollector before
 * it reaches the downstream collector, and starts a fresh upstream collection on every collect
 * call.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendVoiceCheckCodeFlow(
    private val upstream: Flow<BaseHttpData<JSONObject>?>,
) : Flow<JSONObject?> {

    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        upstream.collect(SendVoiceCheckCodeCollector(collector))
    }
}
