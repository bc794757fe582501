/*
 * Adapts a flow of response strings into a flow of BaseHttpData<JSONObject>: on each collect call
 * it collects the source through a SearchInfoFastJsonCollector, so each emitted string is parsed
 * lazily, one at a time.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchInfoFastJsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            SearchInfoFastJsonCollector(
                collector,
                asHttpDataFastJson
            )
        )
    }
}
