/*
 * Sets the view model's stoneLd to each received StoneInfo, then emits Unit downstream in place of
 * the item.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.StoneInfo
import kotlinx.coroutines.flow.FlowCollector

class RequestStoneInfoMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val model: CreateGroupChatViewModel
) : FlowCollector<StoneInfo> {

    override suspend fun emit(it: StoneInfo) {
        model.stoneLd.value = it
        downstream.emit(Unit)
    }
}
