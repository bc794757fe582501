/*
 * Cold flow that, when collected, collects the upstream string flow and routes each element
 * through AdvConfigHttpDataCollector, turning raw response text into BaseHttpData for the given
 * downstream collector.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SplashActivityRequestAdvConfigInlinedAsHttpDataClosure2(
    private val unsafeTransformFlow: Flow<String>,
    private val asHttpDataGsonFlow: Flow<String>
) :
    Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransformFlow.collect(AdvConfigHttpDataCollector(collector, asHttpDataGsonFlow))
    }
}
