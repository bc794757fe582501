/*
 * Turns a stream of red-packet details into a stream of Unit; nothing runs until collected, and
 * each detail then gives one LiveData post and one Unit.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapRedPacketFlow(
    private val unsafeTransform: Flow<RedPacketDetailBean>,
    private val viewModel: RedPacketViewModel,
    private val chatMsgInfo: ChatMsgInfo
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect(MapRedPacketCollector(collector, viewModel, chatMsgInfo))
    }
}
