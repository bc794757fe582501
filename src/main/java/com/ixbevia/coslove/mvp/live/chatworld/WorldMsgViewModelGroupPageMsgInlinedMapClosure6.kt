/*
 * Turns each page-plus-ids pair into view-model updates, then emits Unit once per page.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelGroupPageMsgInlinedMapClosure6(private val upstream: Flow<Pair<List<ChatMsgInfo>, List<String>>>, private val model: WorldMsgViewModel) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect {
            KLog.i("LoadMsg", "加载下一页请求接口成功 , size = ${it.first.size}")
            // With no ids to refresh, load-more ends and the page is published with false as its
            // flag; otherwise the page and ids go to updateAvatarAndNickname.
            if (it.second.size == 0) {
                model.isLoadMoreIng = false
                model.msgListData.value = Pair(false, it.first)
            } else {
                model.updateAvatarAndNickname(it.first, it.second)
            }
            collector.emit(Unit)
        }
    }
}
