/*
 * Applies a freshly loaded plot list to the theater view model, selects which plot to show,
 * publishes it and then requests that plot's conversation. An empty list only shows a toast and
 * returns, so the earlier list, index and id stay in place.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.PlotListBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class TheaterViewModelPlotListClosure1x1(val viewModel: TheaterViewModel,) :
    FlowCollector<PlotListBean> {
    override suspend fun emit(value: PlotListBean) {

        if (value.list.isEmpty()) {
            ToastUtils.show("当前章节没有情节，请稍后再试")
            return
        }


        viewModel.plotList = value.list
        // Starts at the first plot, so a missing or unmatched currPlotId falls back to index 0.
        viewModel.currPlotIndex = 0
        if (!viewModel.currPlotId.isNullOrEmpty()) {
            var index = -1
            // Only the first plot with the current id counts
            viewModel.plotList.forEachIndexed { i, plotItem ->
                if (index == -1 && plotItem.plotId == viewModel.currPlotId) {
                    index = i
                    return@forEachIndexed
                }
            }
            if (index != -1) {
                viewModel.currPlotIndex = index
            }
        }
        viewModel.plotLd.value = viewModel.currPlot?.also { viewModel.currPlotId = it.plotId }
        viewModel.conversationList(viewModel.curNovelId ?: "", viewModel.currPlotId ?: "")
    }
}
