/*
 * A Unit flow that, when collected, collects the wrapped upstream through
 * SearchAiGroupMapCollector with the downstream collector and search parameters. Nothing runs
 * until collect is called, and each upstream value is parsed and published before Unit is emitted.
 */
package com.ixbevia.coslove.mvp.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchAiGroupInlinedMapClosure(
    private val flow: Flow<Any?>,
    private val needReport: Boolean,
    private val keyWord: String,
    private val vm: SearchVM,
    private val isRefresh: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(
            SearchAiGroupMapCollector(
                collector = collector,
                needReport = needReport,
                keyWord = keyWord,
                vm = vm,
                isRefresh = isRefresh
            )
        )
    }
}
