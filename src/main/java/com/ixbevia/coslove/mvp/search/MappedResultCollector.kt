/*
 * Turns each search page into a SearchVM.SearchResult and stores it in searchResultLd, then emits
 * Unit downstream. Downstream collectors therefore see only a completion signal per page, not the
 * data. A "show" report is sent first when needReport is set.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.orDef

import kotlinx.coroutines.flow.FlowCollector

class MappedResultCollector(private val collector: FlowCollector<Unit>,
                             private val needReport: Boolean,
                             private val searchVM: SearchVM,
                             private val isRefresh: Boolean):
    FlowCollector<AppearBean> {
    override suspend fun emit(value: AppearBean) {
        if (needReport) {
            // The result count comes from orDef on the list size, so a null list is still reported
            // through that default instead of failing.
            reportEvent(
                "show",
                "search_result",
                "search_result",
                "key_word",
                searchVM.keyWord,
                "result_number",
                "${value.list?.size.orDef()}",
                "search_type",
                "character"
            )
        }
        // 1 marks that no more pages can be loaded
        searchVM.searchResultLd.value =
            SearchVM.SearchResult(isRefresh, value, if(!value.hasMore()) 1 else 0)
        // Emitting only after the result is stored means anything downstream runs once the new
        // page is already published.
        collector.emit(Unit)
    }
}
