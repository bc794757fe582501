/*
 * Turns a flow of raw response strings into a flow of BaseHttpData by passing each string through
 * FastJsonHttpDataCollector, which tries fastjson first and falls back to Gson.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * fastjson 默认 -> gson
 */
class DynamicViewModelQueryDynamicDrawStatusInlinedAsHttpDataClosure(
        private val unsafeTransform: Flow<String>,
        private val asHttpDataFastJson: Flow<*>
) :
        Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {

        // Work starts only when a downstream collector calls collect; each upstream string is then
        // parsed and emitted in order.
        unsafeTransform.collect(FastJsonHttpDataCollector(collector, asHttpDataFastJson))
    }
}
