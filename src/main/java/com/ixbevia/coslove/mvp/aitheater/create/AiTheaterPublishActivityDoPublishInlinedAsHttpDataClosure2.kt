/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<JSONObject>: each collection
 * subscribes to unsafeTransform and hands every string to a DoPublishHttpDataCollector, which
 * parses it and emits the result downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterPublishActivityDoPublishInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            DoPublishHttpDataCollector(
                collector, asHttpDataGson
            )
        )
    }

}
