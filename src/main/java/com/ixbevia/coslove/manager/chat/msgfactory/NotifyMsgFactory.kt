/*
 * Converts a "notify" message from the message center into a ChatMsgInfo addressed to the current
 * member, copying image, tips and link from msgCon. Packing also has a side effect: each call
 * writes "0" under the key key_hide_msg_center in that member's private data.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.utils.CommonDataManager

/**
 * ●desc   : 消息中心消息
 */
class NotifyMsgFactory : BaseChatMsgFactory() {

    override fun getMessageType(): String {
        return "notify"
    }

    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        super.packMessage(msgOb)
        // Read once from UserManager, so the record and the stored flag use the same member ID.
        val memberId = UserManager.getInstance().memberId
        val imgUrl = msgCon?.getString("imgUrl")
        val tips = msgCon?.getString("tips")
        val url = msgCon?.getString("url")

        return ChatMsgInfo().apply {
            chatMsgId = this@NotifyMsgFactory.msgId
            role = this@NotifyMsgFactory.role
            fromUserId = this@NotifyMsgFactory.role
            toUserId = memberId
            belongUserId = memberId
            chatMsgType = getMessageType().toMsgType().value
            content = this@NotifyMsgFactory.content
            isRead = false
            timestamp = serverTime?.toLong().orDef()

            //通知字段
            this.imgUrl = imgUrl
            // Tips go to notifyContent and url goes to notifyJumpUrl, not to the content field.
            notifyContent = tips
            notifyJumpUrl = url
        }.apply {
            KLog.i("NotifyMsgHandler", "如果收到消息中心的新消息数据，重新显示入口标记0")
            CommonDataManager.getInstance().setPrivateData(memberId, "key_hide_msg_center", "0");
        }
    }
}
