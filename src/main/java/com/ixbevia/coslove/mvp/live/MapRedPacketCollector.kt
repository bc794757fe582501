/*
 * Passes each red-packet detail to the UI by posting a pair of the chat message and detail to
 * redPacketDetailLD, then emits one Unit downstream.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

class MapRedPacketCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: RedPacketViewModel,
    private val chatMsgInfo: ChatMsgInfo
) : FlowCollector<RedPacketDetailBean> {

    override suspend fun emit(value: RedPacketDetailBean) {
        // postValue dispatches on the main thread later, so two posts close together may reach
        // observers only as the later pair.
        viewModel.redPacketDetailLD.postValue(Pair(chatMsgInfo, value))
        collector.emit(Unit)
    }
}
