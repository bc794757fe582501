/*
 * Maps a flow of CategoryListBean to a Flow<Unit>. Each collect call wraps the caller's collector
 * in SearchVMCategoryListMapCollector bound to the view model. That wrapper updates the view model
 * for every item.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.CategoryListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMGetCategoryListInlinedMapClosure(
    private val upstream: Flow<CategoryListBean>,
    private val vm: SearchVM
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val downstream = SearchVMCategoryListMapCollector(
            collector,
            vm
        )
        // Every collect call collects the upstream again, so each collector triggers its own run.
        upstream.collect(downstream)
    }
}
