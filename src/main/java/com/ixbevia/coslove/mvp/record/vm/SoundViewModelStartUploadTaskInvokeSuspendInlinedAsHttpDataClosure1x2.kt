/*
 * A flow that collects its upstream strings through AsHttpDataGsonCollector. Each string therefore
 * reaches the collector as BaseHttpData of JSONObject, parsed Gson-first with a FastJson fallback.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelStartUploadTaskInvokeSuspendInlinedAsHttpDataClosure1x2(
    private val upstream: Flow<String>,
    private val source: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(AsHttpDataGsonCollector(collector, source))
    }
}
