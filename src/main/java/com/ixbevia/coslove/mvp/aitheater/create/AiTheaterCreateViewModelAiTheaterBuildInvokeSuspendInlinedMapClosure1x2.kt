/*
 * Cold Flow wrapper whose collection routes every source value through
 * AiTheaterBuildSaveCollector, turning requests into saveTheater results, or null for null input.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelAiTheaterBuildInvokeSuspendInlinedMapClosure1x2(
    private val source: Flow<RequestCreateAiTheaterBean?>,
    private val viewModel: AiTheaterCreateViewModel,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(AiTheaterBuildSaveCollector(collector, viewModel))
    }
}
