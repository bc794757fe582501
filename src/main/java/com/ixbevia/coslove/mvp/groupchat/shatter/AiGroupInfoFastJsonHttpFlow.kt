/*
 * Adapts a flow of raw strings into a flow of HTTP envelopes by collecting the source through an
 * AiGroupInfoFastJsonCollector built from the downstream collector and fastJsonSource.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoFastJsonHttpFlow(
    private val source: Flow<String>,
    private val fastJsonSource: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Nothing is read from source until collect is called.
        source.collect(
            AiGroupInfoFastJsonCollector(
                collector,
                fastJsonSource,
            )
        )
    }
}
