/*
 * Wraps the payload flow so that each page is published on the view model through
 * MappedResultCollector.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.AppearBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchPageListInlinedMapClosure(
    private val source: Flow<AppearBean>,
    private val needReport: Boolean,
    private val searchVM: SearchVM,
    private val isRefresh: Boolean
) :
    Flow<Unit> {
    /**
     * Nothing runs until this is collected, and each collection starts the source again with its
     * own fresh MappedResultCollector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        source.collect(
            MappedResultCollector(
                collector,
                needReport,
                searchVM,
                isRefresh
            )
        )
}
