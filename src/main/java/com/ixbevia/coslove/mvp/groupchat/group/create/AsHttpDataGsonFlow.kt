/*
 * Wraps a flow of raw response strings so that collecting it feeds each string through a new
 * AsHttpDataGsonCollector, yielding BaseHttpData<JSONObject> values; nothing is parsed until
 * collect is called.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            AsHttpDataGsonCollector(
                collector,
                asHttpDataGson
            )
        )
    }
}
