/*
 * Wraps a source flow so that each collection runs LongMemoryAsHttpDataCollector2, which tries
 * Gson first on every source string. The second flow is only handed on to that collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongMemoryAsHttpDataFlow2(
    private val source: Flow<Any?>,
    private val asHttpDataGson: Flow<Any?>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(LongMemoryAsHttpDataCollector2(collector, asHttpDataGson))
    }
}
