/*
 * Turns a flow of raw response strings into BaseHttpData results, trying Gson first, and parses
 * nothing until the returned flow is collected.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用 GSON 解析
 */
class MomentsTheaterDetailViewModelResourceListInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val gsonFlow: Flow<*>
): Flow<BaseHttpData<TheaterResListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<TheaterResListBean>>) {
        // Each upstream string goes to ResourceListGsonCollector, which parses it and forwards the
        // result to the caller's collector.
        source.collect(ResourceListGsonCollector(collector, gsonFlow))
    }
}
