/*
 * Turns a flow of raw response strings into BaseHttpData results, trying FastJson first, and
 * parses nothing until the returned flow is collected.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用 FastJson 解析
 */
class MomentsTheaterDetailViewModelResourceListInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val fastJsonFlow: Flow<*>
): Flow<BaseHttpData<TheaterResListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<TheaterResListBean>>) {
        // Each upstream string goes to ResourceListFastJsonCollector, which parses it and forwards
        // the result to this caller's collector.
        source.collect(ResourceListFastJsonCollector(collector, fastJsonFlow))
    }
}
