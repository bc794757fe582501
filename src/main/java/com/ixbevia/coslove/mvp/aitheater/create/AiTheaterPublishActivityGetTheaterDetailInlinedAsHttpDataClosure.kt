/*
 * Turns a flow of raw response strings into BaseHttpData<JSONObject> values; each collection
 * collects unsafeTransform through TheaterDetailHttpDataCollector, which parses with fastjson
 * first and uses Gson as the fallback.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterPublishActivityGetTheaterDetailInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(TheaterDetailHttpDataCollector(collector, asHttpDataFastJson))
    }

}
