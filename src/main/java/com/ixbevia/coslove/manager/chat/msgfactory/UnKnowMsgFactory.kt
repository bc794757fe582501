/*
 * Reuses the full text build, then replaces the content with a fixed placeholder string and stores
 * the type as text, so an unsupported message is kept as an ordinary text record.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 未知消息
 */
class UnKnowMsgFactory : TextMsgFactory() {
    override fun getMessageType(): String {
        return "unknow"
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        val chatNote = super.packMessage(msgOb)
        chatNote?.content = "[该消息类型不支持，请到app最新版本查看]"
        chatNote?.chatMsgType = "text".toMsgType().value
        return chatNote
    }

}
