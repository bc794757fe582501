/*
 * For each upstream value, ignores its content, wipes the group's live chat messages and its
 * stored message record, then emits Unit so the next stage runs.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import kotlinx.coroutines.flow.FlowCollector

// 清除消息
class ExitGroupClearMsgCollector(private val collector: FlowCollector<Unit>, private val groupId:String): FlowCollector<JSONObject?> {
    override suspend fun emit(value: JSONObject?) {
        // 清除消息
        RoomManager.liveChat("liveChatGroupMsg").clearAllMsgById(groupId)
        // 清除消息记录
        CosLoveRoomDb.msgDao().deleteMsgRecord(groupId)
        // Emitted only after both deletes return; if either throws, nothing reaches downstream.
        collector.emit(Unit)
    }
}
