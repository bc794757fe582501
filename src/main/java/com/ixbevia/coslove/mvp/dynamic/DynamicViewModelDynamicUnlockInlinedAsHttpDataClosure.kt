/*
 * Cold Flow that, when collected, sends upstream unlock response strings through
 * DynamicUnlockFastJsonCollector, so the collector receives BaseHttpData<JSONObject> values;
 * source is only handed along.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicUnlockInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val source: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(DynamicUnlockFastJsonCollector(collector, source))
    }
}
