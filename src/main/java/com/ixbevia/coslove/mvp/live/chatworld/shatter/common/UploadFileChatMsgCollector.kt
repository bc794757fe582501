/*
 * Applies a successful upload result to one chat message. For image or voice messages, the url
 * field of the result is saved through RoomManager.liveChat, and msg is then reset to a non-error
 * state with state 3 and emitted. The same msg instance is changed and emitted for every value, so
 * downstream always receives one shared object.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class UploadFileChatMsgCollector<T> constructor(
    private val collector: FlowCollector<ChatMsgInfo>,
    private val msg: ChatMsgInfo
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This is an unchecked cast, so a value that is not a JSONObject throws ClassCastException
        // here.
        val data = value as JSONObject
        //logger
        KLog.i("LiveChatRecycleViewViewModel", "上传资源 = ${data.toJSONString()}")
        val expireUrl = data.getString("expireUrl")
        val serviceUrl = data.getString("url")
        if (msg.chatMsgType.isTypeImage()) {
            val manager = RoomManager.liveChat(msg.chatDataType)
            // A null session or message id is passed as an empty string, and the update is not
            // skipped.
            manager.updateImageOnlineUrl(
                msg.chatSessionId ?: "",
                msg.chatMsgId ?: "",
                serviceUrl
            )
        }
        if (msg.chatMsgType.isTypeVoice()) {
            val manager = RoomManager.liveChat(msg.chatDataType)
            manager.updateVoiceOnlineUrl(
                msg.chatSessionId ?: "",
                msg.chatMsgId ?: "",
                serviceUrl
            )
        }

        //更新ui
        msg.errorType = 0 //正常
        msg.errorText = "" //清除错误
        msg.isSendMsgToSocket = true //标记可以走接口
        msg.state = 3 //消息状态变更

        // The url fields on msg are set only after the stored row is updated, so the emitted msg
        // carries the same url that was saved.
        if (msg.chatMsgType.isTypeImage()) {
            msg.imgUrl = serviceUrl
        }
        if (msg.chatMsgType.isTypeVoice()) {
            msg.voiceUrl = serviceUrl
        }

        // A message that is neither image nor voice still has its error and state fields reset,
        // but its urls stay unchanged.
        collector.emit(msg)
    }
}
