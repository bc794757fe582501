/*
 * Turns a flow of raw response strings into BaseHttpData envelopes, one per string, by collecting
 * the source through ConqueredGsonHttpDataCollector together with gsonFlow.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConqueredGsonHttpDataFlow(
    private val source: Flow<String>,
    private val gsonFlow: Flow<@JvmSuppressWildcards String?>,
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(ConqueredGsonHttpDataCollector(collector, gsonFlow))
    }

}
