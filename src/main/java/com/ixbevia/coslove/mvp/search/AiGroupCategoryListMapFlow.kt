/*
 * Cold flow: each collect re-collects the upstream through an AiGroupCategoryListMapCollector
 * built from the downstream collector and the SearchVM, and emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupCategoryListMapFlow(private val upstream:Flow<Any>
                                ,private val vm:SearchVM
):Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AiGroupCategoryListMapCollector(collector,vm))
    }
}
