/*
 * Shared parsing for the chat message factories. packMessage copies code, msg, serverTime and data
 * from the frame into fields, then reads the rest from one of three layouts chosen by
 * LiveChatManager.isLiveMsg and AIGroupChatManager.isAIGroupMsg. Subclasses call it first and
 * build their ChatMsgInfo from these fields, so an instance holds the state of the last message it
 * parsed. Calls on one instance from two threads would mix their fields.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AIRoleErrorEvent
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatManager
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

abstract class BaseChatMsgFactory : IMessagePkgFactory {

    //错误码
    var code = -1

    var msg: String? = null

    var serverTime: String? = null

    // ai 角色
    var role: String? = null
    var msgData: JSONObject? = null
    var msgCon: JSONObject? = null

    var content: String? = null // 文字内容
    var msgId: String? = null
    var senderPendant: String? = null
    var isLiveChatMsg = false
    var isAIGroupChatMsg = false
    var isIntimacy: Int = 0


    /**
     * Only fills the fields above for subclasses and always returns null; role and msgCon are cleared
     * first, and other fields from an earlier message that this path does not set keep their old values.
     */
    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        code = msgOb.getIntValue("code")
        msg = msgOb.getString("msg")
        serverTime = msgOb.getString("serverTime")
        msgData = msgOb.getJSONObject("data")
        role = null
        msgCon = null
        val dataType = msgOb.getString("dataType")
        val contentType = msgData?.getString("contentType")
        isLiveChatMsg = LiveChatManager.isLiveMsg(msgData, dataType)
        isAIGroupChatMsg = AIGroupChatManager.isAIGroupMsg(msgData, dataType)
        // Live chat is checked before AI group, so data that both checks accept is read as live
        // chat.
        when {
            isLiveChatMsg -> {
                msgId = msgData?.getString("msgId")
                content = msgData?.getString("content")
                senderPendant = msgData?.getString("senderPendant")
            }

            isAIGroupChatMsg -> {
                msgId = msgData?.getString("msgId")
                content = msgData?.getString("content")
                role = msgData?.getString("role")
            }

            else -> {
                role = msgOb.getString("role")
                msgId = msgOb.getString("msgId")
                msgCon = msgData?.getJSONObject("content")
                content = msgCon?.getString("content")
                // 重来角色判断
                val isRepeating = msgCon?.getBoolean("isRepeating")
                // Only a literal true posts AIRoleErrorEvent with the role; null or false post
                // nothing, and parsing goes on either way.
                if (isRepeating == true) {
                    EventBusUtils.post(AIRoleErrorEvent(role))
                }
                // A missing msgCon gives 0.
                isIntimacy = msgCon?.getIntValue("isIntimacy") ?: 0
            }
        }
        return null
    }

}
