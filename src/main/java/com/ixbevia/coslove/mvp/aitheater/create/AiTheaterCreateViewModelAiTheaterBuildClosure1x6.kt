package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector

// Terminal collector; the emitted values are ignored.
internal object AiTheaterCreateViewModelAiTheaterBuildClosure1x6 : FlowCollector<Int> {
    /**
     * Only drives collection of the chain. The success or failure result travels through the view
     * model's LiveData.
     */
    override suspend fun emit(value: Int) {}
}
