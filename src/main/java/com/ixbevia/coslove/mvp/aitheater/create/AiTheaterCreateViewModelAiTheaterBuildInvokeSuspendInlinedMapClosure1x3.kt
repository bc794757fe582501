/*
 * Cold Flow wrapper taking a String? source, such as the save stage's output, and routing each
 * value through AiTheaterBuildPublishCollector, which yields 1 per value.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelAiTheaterBuildInvokeSuspendInlinedMapClosure1x3(
    private val source: Flow<String?>,
    private val needPublish: Boolean,
    private val viewModel: AiTheaterCreateViewModel,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(AiTheaterBuildPublishCollector(collector, needPublish, viewModel))
    }
}
