/*
 * Error handler for the AI group search flow: it prints the stack trace, and only a load-more
 * request publishes a result with a null list and flag 0.
 */
package com.ixbevia.coslove.mvp.search

import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchAiGroupClosure2(
    private val isRefresh: Boolean,
    private val vm: SearchVM
) : suspend (FlowCollector<in Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in Unit>, e: Throwable) {
        e.printStackTrace()

        if (!isRefresh) {
            vm.searchGroupResultLd.value = SearchVM.SearchGroupResult(false, null, 0)
        }
    }
}
