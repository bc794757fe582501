/*
 * Adapts the raw string flow into a BaseHttpData flow: collecting it collects the source, and
 * DynamicUnlockJsonCollector parses each string before it reaches the given collector.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicUnlockInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val gsonSource: Flow<Any?>
) : Flow<BaseHttpData<JSONObject?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>>) {
        source.collect(DynamicUnlockJsonCollector(collector, gsonSource))
    }
}
