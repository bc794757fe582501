/*
 * Feeds each JSONObject payload through DrawTenMapCollector so the view model is updated, exposing
 * the result as a flow of Unit.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawTenMapFlow(
    private val unsafeTransformSource: Flow<JSONObject?>,
    private val vm: GetCardVM
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransformSource.collect(DrawTenMapCollector(collector, vm))
    }
}
