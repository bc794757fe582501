/*
 * Supplies the body of a single-item flow: on collection it emits the held request once,
 * unchanged, then completes.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.FlowCollector

internal class CreateStoryViewModelAiStoryEditClosure1x1(
    private val request: RequestCreateStoryBean,
) : suspend (FlowCollector<RequestCreateStoryBean>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<RequestCreateStoryBean>) {
        collector.emit(request)
    }
}
