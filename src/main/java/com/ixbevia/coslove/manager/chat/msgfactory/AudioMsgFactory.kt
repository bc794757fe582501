/*
 * Builds an audio ChatMsgInfo for an AI role. super.packMessage fills the shared fields, then the
 * message is addressed from the role to the current member, with relatedId and tips read from
 * msgCon.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.orDef

class AudioMsgFactory : BaseChatMsgFactory() {

    override fun getMessageType(): String = "audio_tape"


    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        // Must run first: it sets role, msgId, content, serverTime and msgCon, which are read
        // below; its null result is ignored.
        super.packMessage(msgOb)
        val uid = UserManager.instance.memberId
        // msgCon is only set on the base class's last branch, so for live chat or AI group data
        // relateId and tips are null.
        val relateId = msgCon?.getString("relatedId")
        val tips = msgCon?.getString("tips")
        return ChatMsgInfo().apply {
            chatMsgId = this@AudioMsgFactory.msgId//消息唯一id
            isRead = false
            role = this@AudioMsgFactory.role
            // 对方ai_member_id
            fromUserId = this@AudioMsgFactory.role
            toUserId = uid
            belongUserId = uid
            // 消息类型
            chatMsgType = getMessageType().toMsgType().value
            // 时间戳
            timestamp = this@AudioMsgFactory.serverTime?.toLong().orDef()
            content = this@AudioMsgFactory.content
            expand = JSONObject().apply {
                put("tips", tips)
            }.toJSONString()
            relatedId = relateId
        }
    }
    override fun checkTimeOut(): Boolean = false
}
