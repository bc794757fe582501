/*
 * Emits every image slot of the request as an index–path pair: the cover first as index -1, then
 * each chapter's background by position.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.FlowCollector

internal class UploadImgIfNeedSource(
    private val request: RequestCreateStoryBean
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Int, String>>) {
        // A null path becomes an empty string, so each slot still emits.
        collector.emit(Pair(-1, request.cover ?: "")) // 故事
        request.chapters.forEachIndexed { index, chapter ->
            collector.emit(Pair(index, chapter.bgImg ?: "")) // 章节背景
        }
    }
}
