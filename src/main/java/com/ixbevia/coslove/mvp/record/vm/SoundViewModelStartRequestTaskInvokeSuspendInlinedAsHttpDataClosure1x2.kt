/*
 * Same wrapping as the fastjson-first flow, but routes upstream strings through
 * AsHttpDataGsonCollector, so Gson parses first. The upstream flow is collected anew on each
 * collect call.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * json解析为BaseHttpData，先用gson
 */
class SoundViewModelStartRequestTaskInvokeSuspendInlinedAsHttpDataClosure1x2 (private val unsafeTransformFlow: Flow<String>, private val asHttpDataGsonFlow: Flow<Any?>) :
    Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransformFlow.collect(AsHttpDataGsonCollector(collector, asHttpDataGsonFlow))
    }
}
