/*
 * Adapts a JSONObject flow into a Flow<Unit>: on collection, each payload goes to
 * UnlockConversationMapCollector, which publishes the unlock result for the captured
 * conversationId and position to the view model, then emits Unit.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockConversationInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    private val viewModel: MomentsTheaterDetailViewModel,
    private val conversationId: String,
    private val position: Int
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            UnlockConversationMapCollector(
                collector,
                viewModel,
                conversationId,
                position
            )
        )
    }
}
