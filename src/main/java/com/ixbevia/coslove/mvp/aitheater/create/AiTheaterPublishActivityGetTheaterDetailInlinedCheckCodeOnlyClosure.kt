/*
 * Each BaseHttpData from the upstream flow goes through TheaterDetailCodeCheckCollector. Only the
 * JSONObject payload of an accepted response reaches the collector, and any rejected response ends
 * collection with an exception.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterPublishActivityGetTheaterDetailInlinedCheckCodeOnlyClosure(
    private val unsafeTransform: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(
            TheaterDetailCodeCheckCollector(unsafeFlow = collector)
        )
    }
}
