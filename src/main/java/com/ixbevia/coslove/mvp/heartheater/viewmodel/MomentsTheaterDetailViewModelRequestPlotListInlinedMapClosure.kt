/*
 * Wraps the plot list flow so that collecting it passes each PlotListBean through
 * PlotListMapCollector, which stores it in the view model and emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.PlotListBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelRequestPlotListInlinedMapClosure(
    private val source: Flow<PlotListBean>,
    private val chapterId: String,
    private val model: MomentsTheaterDetailViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(PlotListMapCollector(collector, chapterId, model))
    }
}
