/*
 * Feeds response wrappers from the first flow into a CreateInfoHttpDataCollector that also holds
 * the second flow and the downstream collector, which receives whatever it emits.
 */
package com.ixbevia.coslove.mvp.capsule

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateInfoHttpDataFlow(
    private val unsafeTransformFlow: Flow<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonFlow: Flow<BaseHttpData<JSONObject>>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each collection restarts the first source.
        unsafeTransformFlow.collect(
            CreateInfoHttpDataCollector(
                collector,
                asHttpDataGsonFlow
            )
        )
    }


}
