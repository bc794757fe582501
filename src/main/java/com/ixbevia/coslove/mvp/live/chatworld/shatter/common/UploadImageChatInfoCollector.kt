/*
 * Handles a successful upload payload. It stores the returned url for the message in the room
 * store, sets the message state to 3, and forwards the same msg instance downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * 图片上传完成后更新聊天消息状态
 */
class UploadImageChatInfoCollector(val collector: FlowCollector<ChatMsgInfo>, val msg: ChatMsgInfo) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        KLog.i("LiveChatImageTask", "上传图片 = ${value.toJSONString()}")

        value.apply {
            getString("expireUrl")
            val url = getString("url")

            // Null session or message ids become empty strings, so the update still runs instead
            // of being skipped.
            RoomManager.liveChat(msg.chatDataType).updateImageOnlineUrl(msg.chatSessionId ?: "", msg.chatMsgId ?: "", url)
            msg.state = 3
            msg.imgUrl = url
            collector.emit(msg)
        }
    }
}
