/*
 * Builds a Flow of Unit on the parsed (images, status) flow, where collecting sends each pair
 * through DynamicDrawStatusResultCollector, which calls the callback, may stop the heartbeat and
 * then emits Unit.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicImage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelQueryDynamicDrawStatusInlinedMapClosure2(
    private val flowFrom: Flow<Pair<List<DynamicImage>, Int>>,
    private val model: DynamicViewModel,
    private val callback: (result: DynamicUnlock) -> Unit
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val consumer = DynamicDrawStatusResultCollector<Pair<List<DynamicImage>, Int>>(collector, model, callback)
        flowFrom.collect(consumer)
    }

}
