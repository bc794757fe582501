/*
 * Wraps a JSON payload flow so that collecting it runs each payload through
 * CreateInfoMapCollector, updating the view model and emitting Unit per item.
 */
package com.ixbevia.coslove.mvp.capsule

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateInfoMapFlow(
    private val unsafeTransformFlow: Flow<JSONObject>,
    private val viewModel: CreateCapsuleViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransformFlow.collect(CreateInfoMapCollector(collector, viewModel))
    }


}
