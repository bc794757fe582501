/*
 * Collecting this flow runs the upstream JSON responses through SendRedPacketCollector, which
 * updates the view model and emits one Unit per response.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendRedPacketFlow(
    private val unsafeTransform: Flow<JSONObject>,
    private val viewModel: RedPacketViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect(SendRedPacketCollector(collector, viewModel))
    }
}
