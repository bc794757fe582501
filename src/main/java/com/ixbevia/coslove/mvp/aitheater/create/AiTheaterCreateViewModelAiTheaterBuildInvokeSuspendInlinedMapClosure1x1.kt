/*
 * Cold Flow wrapper: collecting it collects source through AiTheaterBuildUploadCollector, so each
 * source value triggers one upload of the captured request, and nothing runs until a collector
 * subscribes.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelAiTheaterBuildInvokeSuspendInlinedMapClosure1x1(
    private val source: Flow<RequestCreateAiTheaterBean?>,
    private val viewModel: AiTheaterCreateViewModel,
    private val request: RequestCreateAiTheaterBean,
) : Flow<RequestCreateAiTheaterBean?> {
    override suspend fun collect(collector: FlowCollector<RequestCreateAiTheaterBean?>) {
        source.collect(AiTheaterBuildUploadCollector(collector, viewModel, request))
    }
}
