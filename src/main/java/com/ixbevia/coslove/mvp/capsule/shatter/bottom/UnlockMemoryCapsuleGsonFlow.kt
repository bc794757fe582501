/*
 * Wraps a source flow of JSON strings so each value is parsed by the Gson-first collector and
 * emitted downstream as one nullable BaseHttpData<String>.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockMemoryCapsuleGsonFlow(
    private val sourceFlow: Flow<*>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<String>?> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>?>) {
        sourceFlow.collect(UnlockMemoryCapsuleGsonCollector(collector,asHttpDataGson))
    }
}
