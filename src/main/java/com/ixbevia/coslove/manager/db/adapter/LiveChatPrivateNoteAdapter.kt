/*
 * Maps rows of the live private chat table, PrivateChatNote, to ChatMsgInfo and back. It follows
 * the same steps as the group adapter but is keyed by chatId instead of a group id. Unlike the
 * group mapping, it carries no isDelete, faultTag or isSendMsgToSocket, so those keep
 * ChatMsgInfo's or PrivateChatNote's own defaults. Its Factory matches only PrivateChatNote.
 */
package com.ixbevia.coslove.manager.db.adapter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.utils.kt.orDef
import java.lang.reflect.Type

class LiveChatPrivateNoteAdapter : ChatRoomAdapter<PrivateChatNote> {
    override fun toChatMsgInfo(
        note: PrivateChatNote
    ): ChatMsgInfo {
        val info = ChatMsgInfo()
        info.id = note.id
        info.chatMsgId = note.chatMsgId
        info.fromUserId = note.fromUserId
        info.toUserId = note.toUserId
        info.belongUserId = note.belongUserId
        info.chatMsgType = note.chatMsgType
        info.content = note.content
        info.imgUrl = note.imgUrl
        info.voiceUrl = note.voiceUrl
        info.seconds = note.seconds
        info.isRead = note.isRead
        info.timestamp = note.timestamp
        info.state = note.state
        info.expand = note.expand
        // This tag and chatEnum below are constants written only when reading; the reverse mapping
        // drops both.
        info.chatDataType = "liveChatMsg"
        // chatId becomes the generic session id; fromChatMsgInfo copies chatSessionId back into
        // chatId.
        info.chatSessionId = note.chatId
        info.nickname = note.nickname
        info.avatarUrl = note.avatarUrl
        info.voiceFilePath = note.localVoicePath
        info.imageFilePath = note.localImgPath
        // Flags are stored as integers, and exactly 1 reads as true, so a stored 2 would read as
        // false.
        info.isShowVoiceTranslate = note.showVoiceText == 1
        info.isRevoke = note.isRevoke == 1
        info.revokeMsg = note.revokeMsg
        info.errorText = note.errorText
        info.errorType = note.errorType

        info.chatEnum = ChatEnum.LIVE_CHAT

        info.hasQuote = note.hasQuote
        info.quoteInfo = note.quoteInfo

        info.aitInfoJson = note.aitInfoJson

        info.aitMsgId = note.aitMsgId

        info.redPacketInfo = note.redPacketInfo

        // Mention JSON is expanded only when it is non-empty and not "[]"; each object entry
        // yields one AitInfo from its nickname and userId keys, and other entries are dropped.
        if (!note.aitInfoJson.isNullOrEmpty() && note.aitInfoJson != "[]") {
            val aitList = arrayListOf<AitInfo>()
            val array = JSON.parseArray(note.aitInfoJson)
            for (i in 0 until array.size) {
                val ob = array.get(i)
                if (ob != null && ob is JSONObject) {
                    val nickName = ob.getString("nickname")
                    val userId = ob.getString("userId")
                    aitList.add(
                        AitInfo(
                            nickName,
                            userId
                        )
                    )
                }
            }
            info.aitInfoList = aitList
        }
        return info
    }

    override fun fromChatMsgInfo(
        info: ChatMsgInfo
    ): PrivateChatNote {
        val note = PrivateChatNote()
        note.id = info.id.orDef()
        note.chatMsgId = info.chatMsgId
        note.fromUserId = info.fromUserId
        note.toUserId = info.toUserId
        note.belongUserId = info.belongUserId
        note.chatMsgType = info.chatMsgType
        note.content = info.content
        note.imgUrl = info.imgUrl
        note.voiceUrl = info.voiceUrl
        note.seconds = info.seconds
        note.isRead = info.isRead
        note.timestamp = info.timestamp
        note.state = info.state
        note.expand = info.expand
        note.chatId = info.chatSessionId
        note.nickname = info.nickname
        note.avatarUrl = info.avatarUrl
        note.localVoicePath = info.voiceFilePath
        note.localImgPath = info.imageFilePath
        // Booleans go back as 1 or 0, the inverse of the == 1 checks in toChatMsgInfo.
        note.showVoiceText = if (info.isShowVoiceTranslate) 1 else 0
        note.isRevoke = if (info.isRevoke) 1 else 0
        note.revokeMsg = info.revokeMsg
        note.errorText = info.errorText
        note.errorType = info.errorType
        note.hasQuote = info.hasQuote

        note.quoteInfo = info.quoteInfo
        note.aitMsgId = info.aitMsgId
        note.aitInfoJson = info.aitInfoJson
        note.redPacketInfo = info.redPacketInfo
        // Runs after aitInfoJson was copied, so a non-empty list replaces the stored text, and one
        // mention becomes a one-element JSON array; otherwise the copied text stays.
        if(info.aitInfoList?.size.orDef() > 0){
            note.aitInfoJson = JSON.toJSONString(info.aitInfoList)
        }
        return note
    }

    class Factory : ChatRoomAdapter.Factory {

        override fun create(type: Type): ChatRoomAdapter<*> {
            // Any type other than exactly PrivateChatNote::class.java throws, which the resolver
            // treats as this factory declining.
            if (type != PrivateChatNote::class.java) throw Exception()
            return LiveChatPrivateNoteAdapter()
        }
    }
}
