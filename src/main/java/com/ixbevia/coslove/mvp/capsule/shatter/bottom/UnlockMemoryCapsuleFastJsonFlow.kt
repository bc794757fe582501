/*
 * Adapts a source flow of JSON strings into a flow of BaseHttpData by collecting it through the
 * fastjson-first collector; each upstream value yields one downstream emission.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockMemoryCapsuleFastJsonFlow(
    private val sourceFlow: Flow<*>,
    private val fastJsonFlow: Flow<*>
) : Flow<BaseHttpData<String>?> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>?>) {
        sourceFlow.collect(UnlockMemoryCapsuleFastJsonCollector(collector,fastJsonFlow))
    }


}
