/*
 * Marks a chat message's red packet as opened based on a response, saves the message, and forwards
 * the code, the message and the response downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class MapRedPacketCollector(
    private val downstream: FlowCollector<Triple<Int, ChatMsgInfo, BaseHttpData<OpenRedPacketBean>>>,
    private val chatMsgInfo: ChatMsgInfo,
) : FlowCollector<BaseHttpData<OpenRedPacketBean>> {
    override suspend fun emit(value: BaseHttpData<OpenRedPacketBean>) {
        // Code 0 sets selfOpen to 1 and any other code sets it to 2; with no red packet info both
        // writes are skipped but the save still runs.
        chatMsgInfo.redPacketInfo?.selfOpen = if (value.code == 0) 1 else 2
        chatMsgInfo.redPacketInfo?.status = 2
        //数据库状态更改
        RoomManager.liveGroup().insertReplace(chatMsgInfo)
        downstream.emit(Triple(value.code, chatMsgInfo, value))
    }
}
