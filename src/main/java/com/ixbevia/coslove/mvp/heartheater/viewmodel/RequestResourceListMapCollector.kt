/*
 * Acts on each resource list: a non-null, non-empty list starts a download through
 * viewModel.startDownloadRes with chapterId, and an empty or null list reports
 * DownloadResult.Success to the view model's callback instead.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import kotlinx.coroutines.flow.FlowCollector

class RequestResourceListMapCollector(
    private val collector: FlowCollector<Unit?>,
    private val viewModel: HeartTheaterLoadingViewModel,
    private val chapterId: String
) : FlowCollector<TheaterResListBean> {
    override suspend fun emit(value: TheaterResListBean) {
        // Emits null when there is nothing to download and no callback is set
        val unit = if (!value.list.isNullOrEmpty()) {
            viewModel.startDownloadRes(value.list, chapterId)
        } else {
            viewModel.callback?.onDownload(HeartTheaterLoadingViewModel.DownloadResult.Success)
        }
        // Emitting after either branch gives downstream exactly one value per list, whether or not
        // a download was started.
        collector.emit(unit)
    }
}
