/*
 * Takes the url of an uploaded recording from the upload result, stores it in the chat database
 * and on the message, and sets the message state to 3.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 1.保存上传录音后的地址
 */
class SendVoiceMapCollector<T>(
    private val downstream: FlowCollector<ChatMsgInfo?>,
    private val msg: ChatMsgInfo,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as JSONObject).run {
            KLog.i("LiveChatRecordViewModel", "上传录音 = " + toJSONString())
            val expireUrl = getString("expireUrl")
            val url = getString("url")
            // A null session or message id is passed as an empty string; storage is updated before
            // the in-memory message, and the emit comes last.
            RoomManager.liveChat(msg.chatDataType).updateVoiceOnlineUrl(msg.chatSessionId ?: "", msg.chatMsgId ?: "", url)
            msg.voiceUrl = url
            msg.state = 3
            downstream.emit(msg)
        }
    }
}
