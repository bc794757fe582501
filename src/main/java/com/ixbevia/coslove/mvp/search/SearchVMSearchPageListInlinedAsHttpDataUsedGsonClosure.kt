/*
 * A flow that, when collected, routes the upstream flow through SearchPageFastJsonCollector, so
 * each string is parsed FastJson-first into BaseHttpData<AppearBean>.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchPageListInlinedAsHttpDataUsedGsonClosure(
    private val flow: Flow<Any?>,
    private val flow1: Flow<Any?>
) : Flow<BaseHttpData<AppearBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<AppearBean>>) {
        flow.collect(SearchPageFastJsonCollector(collector, flow1))
    }
}
