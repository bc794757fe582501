/*
 * Adapts a string flow into a Unit flow, routing each element through CreateVideoCancelCollector,
 * which resets the model's current video-message id.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateVideoCancelInlinedMapClosure(
    private val source: Flow<String>,
    private val model: ChatBottomViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(CreateVideoCancelCollector(collector, model))
    }
}
