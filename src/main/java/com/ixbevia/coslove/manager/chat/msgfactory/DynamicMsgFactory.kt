/*
 * Turns a "dynamic" chat message into a ChatMsgInfo for the current member. The base class parse
 * runs first. Then the inherited fields and the extra msgCon keys (tips, imgUrl, relatedId,
 * status, type) are copied into a new record, which starts unread.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef

/**
 * ●desc   : 动态消息
 */
class DynamicMsgFactory : BaseChatMsgFactory() {

    override fun getMessageType(): String {
        return "dynamic"
    }

    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        super.packMessage(msgOb)
        return ChatMsgInfo().apply {
            chatMsgId = this@DynamicMsgFactory.msgId
            role = this@DynamicMsgFactory.role
            fromUserId = this@DynamicMsgFactory.role
            toUserId = this@DynamicMsgFactory.memberId()
            belongUserId = this@DynamicMsgFactory.memberId()
            chatMsgType = getMessageType().toMsgType().value
            content = this@DynamicMsgFactory.content
            isRead = false
            timestamp = serverTime?.toLong().orDef()
            state = 3
            //动态类型字段
            tips = msgCon?.getString("tips")
            imgUrl = msgCon?.getString("imgUrl")
            // The server key relatedId is stored here as dynamicId, while the image factory keeps
            // it as relatedId.
            dynamicId = msgCon?.getString("relatedId")
            status = msgCon?.getIntValue("status").orDef()
            type = msgCon?.getIntValue("type").orDef()
        }
    }
}
