/*
 * Last link of the chain: collecting it runs every upstream stage, fires the callback for each
 * result, and emits one Unit per result to the collector.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicUnlockInlinedMapClosure2(
    private val source: Flow<Pair<List<DynamicImage>, Int>>,
    private val callback: (DynamicUnlock.UnlockSuccess) -> Unit
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(DynamicUnlockCallbackCollector(collector, callback))
    }
}
