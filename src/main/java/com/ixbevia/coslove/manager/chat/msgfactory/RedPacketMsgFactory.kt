/*
 * Converts a "redPacket" message into a ChatMsgInfo and, for live chat messages, announces it on
 * the event bus. After the base parse, the message content is parsed as JSON into a RedPacketInfo.
 * Live chat messages are then rerouted by chatId or groupId, given sender data, and wrapped into a
 * RedPacketNoticeTransactionEvent. This is the only factory shown whose checkTimeOut returns true.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.RedPacketNoticeEvent
import com.ixbevia.coslove.bean.RedPacketNoticeTransactionEvent
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.RedPacketInfo
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef

/**
 * ●desc   : 红包消息
 */
class RedPacketMsgFactory : BaseChatMsgFactory() {

    override fun getMessageType(): String {
        return "redPacket"
    }

    override fun checkTimeOut(): Boolean {
        return true
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        super.packMessage(msgOb)
        val memberId = UserManager.getInstance().memberId

        return ChatMsgInfo().apply {
            chatMsgId = this@RedPacketMsgFactory.msgId
            role = this@RedPacketMsgFactory.role
            fromUserId = this@RedPacketMsgFactory.role
            toUserId = memberId
            belongUserId = memberId
            chatMsgType = getMessageType().toMsgType().value
            isRead = false
            timestamp = serverTime?.toLong().orDef()
            state = 3

            // The content string itself holds the red packet JSON. fastjson throws a JSONException
            // when that string is not valid JSON, which stops the packing.
            redPacketInfo = RedPacketInfo.parseRedPacket(JSON.parseObject(this@RedPacketMsgFactory.content))

            if (isLiveChatMsg) {
                //标记直播消息
                chatEnum = ChatEnum.LIVE_CHAT
                val senderId = msgData?.getString("senderId")
                val receiverId = msgData?.getString("receiverId")
                if (msgData?.containsKey("chatId") == true) {
                    if (msgData?.getString("chatId") != "0") {
                        //私聊
                        fromUserId = senderId
                        toUserId = receiverId
                        chatSessionId = msgData?.getString("chatId")
                        chatDataType = "liveChatMsg"
                    }
                }
                // Runs after the chatId check, so a groupId that is not "0" overrides private
                // routing. A groupId key whose value is null also passes, because null differs
                // from "0".
                if (msgData?.containsKey("groupId") == true) {
                    if (msgData?.getString("groupId") != "0") {
                        //群聊
                        fromUserId = senderId
                        toUserId = msgData?.getString("groupId")
                        chatSessionId = msgData?.getString("groupId")
                        chatDataType = "liveChatGroupMsg"
                    }
                }
                //用户信息
                nickname = msgData?.getString("senderNickname")
                avatarUrl = msgData?.getString("senderAvatar")

                // Built from the fields set just above, so nickname is the senderNickname value.
                // groupId is passed as received, which may be "0" or null for private chats. When
                // redPacketInfo is null, the safe-call chain yields null and toString() turns it
                // into the text "null".
                val redPacketEvent = RedPacketNoticeEvent(
                        msgData?.getString("groupId"),
                        senderId,
                        nickname,
                        redPacketInfo?.totalEnergy?.orDef(0).toString(),
                        redPacketInfo?.totalStone?.orDef(0).toString(),
                        redPacketInfo)
                LogUtils.d("发送的红包包装事件是：${redPacketEvent}")
                val eventWrapper = RedPacketNoticeTransactionEvent(redPacketEvent)
                LogUtils.d("发送的红包包装事件是2：${eventWrapper}")
                EventBusUtils.post(eventWrapper)
            }
        }
    }
}
