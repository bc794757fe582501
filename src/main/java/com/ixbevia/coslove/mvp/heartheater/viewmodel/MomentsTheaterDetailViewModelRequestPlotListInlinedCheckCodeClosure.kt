/*
 * Unwraps a flow of BaseHttpData<PlotListBean> envelopes into their data payloads.
 * PlotListCheckCodeCollector fails the collection with IllegalArgumentException when an envelope
 * reports an error.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 集合操作符
 * 解析data.data错误状态
 */
class MomentsTheaterDetailViewModelRequestPlotListInlinedCheckCodeClosure(private val upstream: Flow<BaseHttpData<PlotListBean>>) :
    Flow<PlotListBean> {
    override suspend fun collect(collector: FlowCollector<PlotListBean>) =
        upstream.collect(PlotListCheckCodeCollector(collector))
}
