/*
 * Turns a flow of raw response strings into a flow of BaseHttpData envelopes by collecting the
 * source through AiGroupInfoGsonHttpCollector, which parses with Gson and falls back to FastJson.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoGsonHttpFlow(
    private val source: Flow<String>,
    private val gsonSource: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(
            AiGroupInfoGsonHttpCollector(
                collector,
                gsonSource,
            )
        )
    }
}
