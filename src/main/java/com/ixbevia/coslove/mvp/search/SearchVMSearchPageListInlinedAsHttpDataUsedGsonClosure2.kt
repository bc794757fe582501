/*
 * A flow that, when collected, routes the upstream flow through SearchPageGsonCollector, so each
 * string is parsed Gson-first with a FastJson fallback.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchPageListInlinedAsHttpDataUsedGsonClosure2(
    private val flow: Flow<Any?>,
    private val flow1: Flow<Any?>
) : Flow<BaseHttpData<AppearBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<AppearBean>>) {
        flow.collect(SearchPageGsonCollector(collector, flow1))
    }
}
