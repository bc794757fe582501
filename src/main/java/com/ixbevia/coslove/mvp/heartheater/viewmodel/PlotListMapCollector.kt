/*
 * Final step of the plot list flow: logs the chapter's plots, publishes the list through the view
 * model's plotListLd, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class PlotListMapCollector(
    private val collector: FlowCollector<Unit>,
    private val chapterId: String,
    private val model: MomentsTheaterDetailViewModel
) : FlowCollector<PlotListBean> {
    override suspend fun emit(value: PlotListBean) {
        KLog.i("剧场式", "----------------")
        KLog.i("剧场式", "章节 $chapterId 情节列表：")
        // An empty list logs only the two separator lines and the chapter header.
        value.list.forEach {
            KLog.i("剧场式", "id=${it.plotId} 标题=${it.title}")
        }
        KLog.i("剧场式", "----------------")
        model.plotListLd.value = value
        // Emitting after the assignment means downstream steps run once plotListLd already holds
        // the new list.
        collector.emit(Unit)
    }
}
