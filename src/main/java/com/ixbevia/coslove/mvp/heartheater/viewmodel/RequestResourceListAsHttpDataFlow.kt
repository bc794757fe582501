/*
 * Exposes an untyped source flow as a flow of BaseHttpData<TheaterResListBean>. Nothing runs until
 * collect is called, and then the source is collected through a
 * RequestResourceListAsHttpDataCollector that holds the downstream collector and gsonSource.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestResourceListAsHttpDataFlow(
    private val source: Flow<*>,
    private val gsonSource: Flow<*>
) : Flow<BaseHttpData<TheaterResListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<TheaterResListBean>>) {
        source.collect(RequestResourceListAsHttpDataCollector(collector, gsonSource))
    }
}
