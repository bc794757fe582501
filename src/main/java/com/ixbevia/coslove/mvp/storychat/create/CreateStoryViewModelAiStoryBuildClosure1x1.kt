/*
 * Starts the story-build flow: when collected, it emits the one captured request and then
 * completes.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.FlowCollector

internal class CreateStoryViewModelAiStoryBuildClosure1x1(
    private val request: RequestCreateStoryBean
) : suspend (FlowCollector<RequestCreateStoryBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RequestCreateStoryBean>) {
        collector.emit(request)
    }
}
