/*
 * Turns an incoming fastjson message object into a ChatMsgInfo for a text message. It first builds
 * it as a one-to-one message from role to the current member, then reshapes it when the inherited
 * live-chat or AI-group flags are set. The live-chat branch rewrites sender, receiver and session
 * from msgData, parses any quote and @-mention list, and pushes the sender's bubble colours and
 * pendant into CharacterManager as side effects. The AI-group branch runs after it, so when both
 * flags are set its values win. Inherited values are read only after super.packMessage(msgOb) has
 * run.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.mvp.chat.comm.toChatModel
import com.ixbevia.coslove.utils.kt.orDef

/**
 * Open so UnKnowMsgFactory can reuse the whole build and replace only content and type.
 */
open class TextMsgFactory : BaseChatMsgFactory() {

    override fun getMessageType(): String {
        return "text"
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        super.packMessage(msgOb)

        val userId = UserManager.getInstance().memberId

        val chatNote = ChatMsgInfo()
        chatNote.chatMsgId = msgId
        chatNote.role = role

        chatNote.fromUserId = role
        chatNote.toUserId = userId

        chatNote.belongUserId= userId

        chatNote.chatMsgType = getMessageType().toMsgType().value
        chatNote.content = content

        chatNote.isRead = false

        chatNote.timestamp = serverTime?.toLong().orDef()

        chatNote.state = 3

        // A missing msgCon or chatMode falls back through orDef instead of leaving the model null.
        chatNote.chatModel = msgCon?.getString("chatMode")?.toChatModel().orDef()

        if (msgCon?.containsKey("type") == true){
            chatNote.msgFrom = msgCon?.getString("type")
        }

        if (isLiveChatMsg) {
            chatNote.chatEnum = ChatEnum.LIVE_CHAT

            val senderId = msgData?.getString("senderId")
            val receiverId = msgData?.getString("receiverId")
            // A chatId of "0" leaves the default direction in place; for chatId "12" the note goes
            // from senderId to receiverId in session "12".
            if (msgData?.containsKey("chatId") == true && msgData?.getString("chatId")!= "0"){
                chatNote.fromUserId = senderId
                chatNote.toUserId = receiverId
                chatNote.chatSessionId = msgData?.getString("chatId")
                chatNote.chatDataType = "liveChatMsg"
            }
            // Checked after chatId, so when both are non-"0" the group wins: chatId "12" with
            // groupId "7" ends as session "7", typed liveChatGroupMsg.
            if (msgData?.containsKey("groupId") == true && msgData?.getString("groupId") != "0") {
                chatNote.fromUserId = senderId
                chatNote.toUserId = msgData?.getString("groupId")
                chatNote.chatSessionId = msgData?.getString("groupId")
                chatNote.chatDataType = "liveChatGroupMsg"
            }

            if (msgData?.containsKey("replyContent") == true) {
                msgData?.getJSONObject("replyContent")?.let {
                    chatNote.hasQuote = 1
                    chatNote.quoteInfo = QuoteInfo.parseQuote(it)
                }
            }

            // Null or non-object entries are skipped, and the list is assigned even when it ends
            // up empty, as long as the key exists.
            if (msgData?.containsKey("atUserIds") == true){
                val atUserArray = msgData?.getJSONArray("atUserIds")
                val atList = mutableListOf<AitInfo>()
                atUserArray?.apply {
                    for(i in 0 until size){
                        val item = get(i)
                        if (item == null || item !is JSONObject ){
                            continue
                        }
                        val nickname = item.getString("nickname")
                        // This local userId shadows the member id only inside the loop; the
                        // AI-group branch below still uses the member id.
                        val userId = item.getString("userId")
                        atList.add(AitInfo(nickname, userId))
                    }
                }
                chatNote.aitInfoList = atList
            }
            chatNote.nickname = msgData?.getString("senderNickname")
            chatNote.avatarUrl = msgData?.getString("senderAvatar")
            //气泡、边框、昵称颜色
            if (msgData?.containsKey("chatBubble") == true) {
                val chatBubble = msgData?.getJSONObject("chatBubble")
                val bubble = chatBubble?.getString("bubble")
                val leftTop = chatBubble?.getString("leftTop")
                val leftBottom = chatBubble?.getString("leftBottom")
                val rightTop = chatBubble?.getString("rightTop")
                val rightBottom = chatBubble?.getString("rightBottom")
                val nicknameColor = chatBubble?.getString("color")
                val italicColor = chatBubble?.getString("italicColor")
                CharacterManager.updateChatBubble(
                    senderId ?: "",
                    bubble,
                    leftBottom,
                    leftTop,
                    rightBottom,
                    rightTop,
                    nicknameColor,
                    italicColor
                )
            }
            // Runs for every live-chat message, whether or not chatBubble was present.
            CharacterManager.updateSquareIcon(senderId ?: "", senderPendant)
        }
        if (isAIGroupChatMsg) {
            chatNote.chatEnum = ChatEnum.AI_GROUP_CHAT
            chatNote.role = role
            // A role that is null, empty or "0" makes the member the sender and role the receiver.
            if (!role.isNullOrEmpty() && role != "0") {
                chatNote.fromUserId = role
                chatNote.toUserId = userId
            }else{
                chatNote.fromUserId = userId
                chatNote.toUserId = role
            }
            chatNote.aiGroupId = msgData?.getString("aiGroupId")
            chatNote.chatSessionId = msgData?.getString("aiGroupId")
            // getIntValue gives 0 for a missing key, and orDef covers a null msgData.
            chatNote.status = msgData?.getIntValue("status").orDef()
            chatNote.chatDataType = "AiGroupChat"
            chatNote.voiceUrl = msgData?.getString("voiceUrl")
            SessionManager.getSession(chatNote.aiGroupId).apply {
                // isStory is only ever set to true here; a missing or non-story session leaves the
                // default.
                if (this?.isStory.orDef()){
                    chatNote.isStory = true
                }
            }
        }
        return chatNote
    }

    override fun checkTimeOut(): Boolean {
        return true
    }

}
