/*
 * Wraps a source flow so that each collection runs LongMemoryAsHttpDataCollector1, which parses
 * every source string fastjson-first. The second flow is only handed on to that collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongMemoryAsHttpDataFlow1(
    private val source: Flow<Any?>,
    private val asHttpDataFastJson: Flow<Any?>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(LongMemoryAsHttpDataCollector1(collector, asHttpDataFastJson))
    }
}
