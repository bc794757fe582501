/*
 * Wraps a string flow so that each collect call collects it again through a new
 * TheaterDetailGsonHttpDataCollector. That collector gets both the downstream collector and
 * sourceFlow, and the result is exposed as a flow of BaseHttpData<JSONObject>.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterPublishActivityGetTheaterDetailInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val sourceFlow: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            TheaterDetailGsonHttpDataCollector(
                unsafeFlow = collector,
                sourceFlow = sourceFlow
            )
        )
    }
}
