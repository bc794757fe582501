/*
 * Turns a confirm frame into a minimal ChatMsgInfo holding only the message type, msgId and role.
 * The two values are read from the top level of the frame, and a missing key leaves that field
 * null.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * confirm消息回执
 */
class ConfirmMsgFactory : IMessagePkgFactory {

    override fun getMessageType(): String = "confirm"

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        val msgId = msgOb.getString("msgId")
        val role = msgOb.getString("role")
        return ChatMsgInfo().run {
            chatMsgType = getMessageType().toMsgType().value //消息类型
            this.chatMsgId = msgId
            this.role = role
            this
        }
    }

    override fun checkTimeOut(): Boolean {
        return true
    }


}
