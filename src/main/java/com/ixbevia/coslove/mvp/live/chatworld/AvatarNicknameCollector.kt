package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Once avatars and nicknames are updated, ends the page load and publishes the page results.
 */
class AvatarNicknameCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: WorldMsgViewModel,
    private val results: List<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Results are always published as a load-more page (false); entries that are not
        // ChatMsgInfo are dropped.
        viewModel.isLoadMoreIng = false
        viewModel.msgListData.value = Pair(false, results.filterIsInstance<ChatMsgInfo>())
        downstream.emit(Unit)
    }
}
