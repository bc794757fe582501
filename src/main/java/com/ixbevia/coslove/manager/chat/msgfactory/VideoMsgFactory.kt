/*
 * Builds a ChatMsgInfo for a video-chat message sent from role to the current member, taking
 * background, answer state and relatedId from msgCon; no content is set.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.orDef

class VideoMsgFactory : BaseChatMsgFactory() {

    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun getMessageType(): String {
        return "video_chat"
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        super.packMessage(msgOb)
        val userId = UserManager.getInstance().memberId

        val background = msgCon?.getString("background")
        val isAnswer = msgCon?.getIntValue("isAnswer")
        val relatedId = msgCon?.getString("relatedId")

        val chatNote = ChatMsgInfo()
        chatNote.chatMsgId = msgId
        chatNote.role = role

        chatNote.fromUserId = role
        chatNote.toUserId = userId

        chatNote.belongUserId= userId

        chatNote.chatMsgType = getMessageType().toMsgType().value
        // isRead is true only when isAnswer is exactly 1, and a null msgCon leaves it unread;
        // msgIsClickToRead keeps the raw value, so 2 stays 2.
        chatNote.isRead = isAnswer != null && isAnswer ==1
        chatNote.msgIsClickToRead= isAnswer.orDef()

        chatNote.timestamp = serverTime?.toLong().orDef()
        chatNote.relatedId = relatedId
        chatNote.background = background
        return chatNote
    }
}
