/*
 * Lets collectors receive parsed BaseHttpData objects from a flow of raw strings, using Gson first
 * and fastjson as the fallback.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonFlow(
        private val unsafeTransformFlow: Flow<String>,
        private val asHttpDataFlow: Flow<Any?>
) : Flow<BaseHttpData<Any?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<Any?>>) {
        // Each collect call wraps the caller's collector in a new parsing collector, so every
        // string is parsed as it arrives.
        unsafeTransformFlow.collect(AsHttpDataGsonCollector(collector, asHttpDataFlow))
    }
}
