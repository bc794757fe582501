/*
 * Exposes a flow of raw strings as a flow of BaseHttpData, parsing each string with fastjson first
 * and Gson as the fallback.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataUsedGsonFlow(
        private val unsafeTransformFlow: Flow<String>,
        private val asHttpDataFastJsonFlow: Flow<Any?>
) : Flow<BaseHttpData<Any?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<Any?>>) {
        // A new collector per collect call wraps the caller's collector, so parsing runs lazily in
        // the collecting coroutine.
        unsafeTransformFlow.collect(AsHttpDataUsedGsonCollector(collector, asHttpDataFastJsonFlow))
    }
}
