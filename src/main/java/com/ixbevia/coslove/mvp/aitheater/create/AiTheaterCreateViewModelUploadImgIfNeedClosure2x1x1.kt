package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean

import kotlinx.coroutines.flow.FlowCollector

/**
 * Lists every image slot of the request, including slots whose URL is null.
 */
internal class AiTheaterCreateViewModelUploadImgIfNeedClosure2x1x1(
    private val request: RequestCreateAiTheaterBean
) : suspend (FlowCollector<Pair<Int, String?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<Int, String?>>) {
        // The cover goes first with index -1, then each chapter background by its index
        collector.emit(Pair(-1, request.cover))
        request.chapters.forEachIndexed { index, chapter ->
            collector.emit(Pair(index, chapter.bgUrl))
        }
    }
}
