package com.ixbevia.coslove.mvp.search

import kotlinx.coroutines.flow.FlowCollector

/** Logs a failed search and, when loading more, posts an empty result. */
internal class SearchVMSearchPageListClosure2(private val isRefresh: Boolean, private val searchVM: SearchVM) :
    suspend (FlowCollector<in Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in Unit>, it: Throwable) {
        it.printStackTrace()
        // A failed refresh posts nothing, so the current list stays shown; a failed load-more
        // posts a null result with the more-pages flag at 0.
        if (!isRefresh) {
            searchVM.searchResultLd.value = SearchVM.SearchResult(false, null, 0)
        }
    }
}
