/*
 * Same shape as the group-info map step but for StoneInfo: each item from source goes through
 * RequestStoneInfoMapCollector into the view model, and downstream receives only Unit.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.StoneInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelRequestStoneInfoInlinedMapClosure(
    private val source: Flow<StoneInfo>,
    private val model: CreateGroupChatViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(RequestStoneInfoMapCollector(collector, model))
    }
}
