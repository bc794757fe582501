/*
 * Collector for the group-clear chain that ignores each upstream value: it runs the chat-store and
 * message-table calls for groupId, posts groupId to clearResultLD, and only then emits Unit
 * downstream.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb

import kotlinx.coroutines.flow.FlowCollector

class ClearGroupMsgMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val groupId: String,
    private val viewModel: LiveSettingViewModel
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        RoomManager.liveChat("liveChatGroupMsg").clearAllMsgById(groupId)
        CosLoveRoomDb.msgDao().updateWhenClearMsg(groupId)
        viewModel.clearResultLD.postValue(groupId)
        collector.emit(Unit)
    }
}
