/*
 * Turns upstream response strings into BaseHttpData objects through SendVoiceGsonHttpCollector,
 * with Gson tried first and fastjson field reads as the fallback, once per collect.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendVoiceGsonHttpFlow(
    private val upstream: Flow<String?>,
    private val asHttpDataGsonFlow: Flow<*>,
) : Flow<BaseHttpData<JSONObject>?> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        upstream.collect(SendVoiceGsonHttpCollector(collector, asHttpDataGsonFlow))
    }
}
