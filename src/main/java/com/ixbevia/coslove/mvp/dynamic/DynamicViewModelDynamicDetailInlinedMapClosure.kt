/*
 * Cold Flow stage that collects upstream details through DynamicDetailMapCollector, which stores
 * each one in the given view model and signals the collector with Unit.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicDetailInlinedMapClosure(
    private val upstream: Flow<DynamicInfo>,
    private val viewModel: DynamicViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(DynamicDetailMapCollector(collector, viewModel))
    }
}
