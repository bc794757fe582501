/*
 * Adapts a flow of raw strings into parsed BaseHttpData values. Each collect call routes the
 * strings through SearchVMAiGroupFastJsonCollector, which tries FastJson before Gson.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchAiGroupInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        val downstream = SearchVMAiGroupFastJsonCollector(
            collector,
            fastJsonFlow
        )
        // Parse failures from both libraries surface here as exceptions from collect.
        upstream.collect(downstream)
    }
}
