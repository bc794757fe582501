/*
 * Works like the fastjson wrapper, but each response string goes through GsonHttpDataCollector, so
 * Gson parses first and fastjson is the fallback.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * gson 默认 -> fastjson
 */
class DynamicViewModelQueryDynamicDrawStatusInlinedAsHttpDataClosure2(
        private val unsafeTransform: Flow<String>,
        private val asHttpDataGson: Flow<*>
) :
        Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {

        // Parse failures are handled inside the collector; anything thrown downstream propagates
        // out of this collect.
        unsafeTransform.collect(GsonHttpDataCollector(collector, asHttpDataGson))
    }
}
