/*
 * A Flow that, when collected, collects the upstream string flow through
 * AsHttpDataFastJsonCollector, so each string reaches the caller's collector as a parsed
 * BaseHttpData. Nothing runs until collect is called.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * json解析为BaseHttpData，先用fastjson
 */
class SoundViewModelStartRequestTaskInvokeSuspendInlinedAsHttpDataClosure1x1(
    private val unsafeTransformFlow: Flow<String>,
    private val asHttpDataFastJsonFlow: Flow<Any?>
) :
    Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransformFlow.collect(
            AsHttpDataFastJsonCollector(
                collector,
                asHttpDataFastJsonFlow
            )
        )
    }
}
