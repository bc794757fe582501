package com.ixbevia.coslove.mvp.aitheater.play

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Marks the theater as liked once the like request succeeds, and emits Unit. */
class AITheaterPlayModelDoLikeTheaterInlinedMapClosure(
    private val source: Flow<String?>,
    private val model: AITheaterPlayModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect {
            // Patching the detail in place does not notify detailLd observers; _likeDetailLd
            // carries the change to the UI.
            model.detailLd.value?.isLike = true
            model._likeDetailLd.value = true
            collector.emit(Unit)
        }
    }
}
