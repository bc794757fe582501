/*
 * Builds a ChatMsgInfo for a voice-call record sent from role to the current member, and as a side
 * effect stores a role_msgId key in ChatConst.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.utils.kt.orDef

class VoiceCallRecordMsgFactory : BaseChatMsgFactory() {

    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun getMessageType(): String {
        return "voiceCallRecord"
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        super.packMessage(msgOb)

        val userId = UserManager.getInstance().memberId
        // Content comes from the data.content.content path of msgOb, not from the inherited
        // content value; a missing level at any point yields null.
        val jsonObject = msgOb.getJSONObject("data")?.getJSONObject("content")
        val content = jsonObject?.getString("content")

        val chatNote = ChatMsgInfo()
        chatNote.chatMsgId = msgId
        chatNote.role = role

        chatNote.fromUserId = role
        chatNote.toUserId = userId

        chatNote.belongUserId= userId

        chatNote.chatMsgType = getMessageType().toMsgType().value
        chatNote.isRead = false
        chatNote.timestamp = serverTime?.toLong().orDef()
        chatNote.content = content

        // Overwritten by each packed record, so only the latest key is kept; role "42" with msgId
        // "abc" gives "42_abc".
        ChatConst.showVoiceCallRecordOptKey = role + "_" + msgId
        return chatNote
    }
}
