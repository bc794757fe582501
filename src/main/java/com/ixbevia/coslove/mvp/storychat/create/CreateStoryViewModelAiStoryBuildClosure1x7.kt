package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.FlowCollector

// Discards every value; the flow is collected only for its side effects.
internal object CreateStoryViewModelAiStoryBuildClosure1x7 : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
    }
}
