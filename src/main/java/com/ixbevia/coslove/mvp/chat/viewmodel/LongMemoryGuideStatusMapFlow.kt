/*
 * Turns a JSONObject flow into a Unit flow: each collection collects source, updating the view
 * model's status per element before emitting Unit.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongMemoryGuideStatusMapFlow(

    private val source: Flow<JSONObject>,

    private val viewModel: IntimacyViewModel

) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {

        source.collect(LongMemoryGuideStatusMapCollector(collector, viewModel))
    }
}
