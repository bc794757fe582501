/*
 * Once the profile updates are done, this clears the view model's load-more flag and publishes the
 * prepared results, paired with false. It then passes Unit downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameResultCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: WorldMsgViewModel,
    private val results: List<ChatMsgInfo>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        viewModel.isLoadMoreIng = false
        viewModel.msgListData.value = Pair(false, results)
        downstream.emit(Unit)
    }

}
