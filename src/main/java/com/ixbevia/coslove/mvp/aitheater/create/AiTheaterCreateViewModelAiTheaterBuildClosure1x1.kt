/*
 * Has the suspend (FlowCollector) -> Unit shape of a flow builder block, so nothing runs until
 * collection, and each collection re-emits the same captured request.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean

import kotlinx.coroutines.flow.FlowCollector

// Emits the build request as the flow's only value.
internal class AiTheaterCreateViewModelAiTheaterBuildClosure1x1(
    private val request: RequestCreateAiTheaterBean,
) : suspend (FlowCollector<RequestCreateAiTheaterBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RequestCreateAiTheaterBean>) {
        collector.emit(request)
    }
}
