/*
 * Turns a flow of raw JSON response strings into a flow of BaseHttpData<PlotListBean>. Each string
 * goes through PlotListGsonCollector, which parses with Gson first and falls back to fastjson.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * gson
 */
class MomentsTheaterDetailViewModelRequestPlotListInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonSource: Flow<Any?>
) :
    Flow<BaseHttpData<PlotListBean>> {
    /**
     * Each collection gets its own collector, so no parse state is shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<PlotListBean>>) =
        upstream.collect(PlotListGsonCollector(collector, gsonSource))
}
