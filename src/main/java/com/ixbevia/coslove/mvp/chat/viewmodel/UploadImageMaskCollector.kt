/*
 * Records the uploaded mask image url on the chat message, persists it through the database, then
 * emits the message downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

class UploadImageMaskCollector(
    private val downstream: FlowCollector<ChatMsgInfo>,
    val msg: ChatMsgInfo
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        val maskImgUrl = value.getString("url")
        // The same msg instance is changed and emitted again for every payload, so the last url
        // wins.
        msg.maskImgUrl = maskImgUrl
        //存数据库
        RoomManager.aiChat()
            .updateMeImageUrl(msg.role, msg.chatMsgId, maskImgUrl)
        // Emission comes after the database update, so downstream receives a message whose url has
        // already been written.
        downstream.emit(msg)
    }

}
