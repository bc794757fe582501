/*
 * Emits BaseHttpData objects built from upstream response strings by
 * SendVoiceFastJsonHttpCollector, which is also handed asHttpDataFastJsonFlow.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendVoiceFastJsonHttpFlow(
    private val upstream: Flow<String?>,
    private val asHttpDataFastJsonFlow: Flow<*>,
) : Flow<BaseHttpData<JSONObject>?> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        // Nothing runs until collect is called, and each call collects upstream again from the
        // start.
        upstream.collect(SendVoiceFastJsonHttpCollector(collector, asHttpDataFastJsonFlow))
    }
}
