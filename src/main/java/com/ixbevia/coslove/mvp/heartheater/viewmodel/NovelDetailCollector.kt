/*
 * Logs a novel's title and each chapter's id and title, stores the detail in the view model's
 * novelDetailLd, and then emits Unit to mark the step done.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class NovelDetailCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: MomentsTheaterDetailViewModel
) : FlowCollector<NovelDetail> {
    override suspend fun emit(value: NovelDetail) {
        KLog.i("剧场式", "----------------")
        // If novelInfo is null, the title is printed as "null" rather than throwing.
        KLog.i("剧场式", "${value.novelInfo?.title} 章节列表：")
        value.chapterList.forEach { chapter ->
            KLog.i("剧场式", "id=${chapter.chapterId} 标题=${chapter.title}")
        }
        KLog.i("剧场式", "----------------")
        viewModel.novelDetailLd.value = value
        // Unit is emitted only after novelDetailLd has been set, so downstream steps see the new
        // detail.
        collector.emit(Unit)
    }
}
