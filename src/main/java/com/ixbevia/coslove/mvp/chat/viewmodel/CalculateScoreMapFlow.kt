/*
 * Maps a flow of JSONObject to a flow of Unit and reports each element's integer score to the
 * callback along the way.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalculateScoreMapFlow(
    private val unsafeTransformFlow: Flow<JSONObject>,
    private val callback: (Int) -> Unit,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransformFlow.collect(CalculateScoreMapCollector(collector, callback))
    }
}
