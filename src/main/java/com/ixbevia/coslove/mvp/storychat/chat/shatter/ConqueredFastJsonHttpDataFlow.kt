/*
 * Turns a flow of raw response strings into BaseHttpData envelopes by collecting the source
 * through ConqueredFastJsonHttpDataCollector, handing it both the downstream collector and
 * fastJsonFlow.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConqueredFastJsonHttpDataFlow(
    private val source: Flow<String>,
    private val fastJsonFlow: Flow<@JvmSuppressWildcards String?>,
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(ConqueredFastJsonHttpDataCollector(collector, fastJsonFlow))
    }

}
