/*
 * Maps rows of the live group chat table, GroupChatNote, to the shared ChatMsgInfo message model
 * and back. Reading tags each message as a live group message, turns the group id into the session
 * id, converts 0/1 integer flags into booleans and expands the mention JSON into a list of
 * AitInfo. Writing reverses these steps and re-serializes the mention list when it has entries.
 * The nested Factory lets ChatRoomAdapterResolver pick this adapter only for GroupChatNote.
 */
package com.ixbevia.coslove.manager.db.adapter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.GroupChatNote
import com.ixbevia.coslove.utils.kt.orDef
import java.lang.reflect.Type

class LiveChatGroupNoteAdapter : ChatRoomAdapter<GroupChatNote> {
    override fun toChatMsgInfo(
        note: GroupChatNote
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
        // chatDataType and chatEnum are set only on the way out, and fromChatMsgInfo stores
        // neither, so every row read back gets these constants again.
        info.chatDataType = "liveChatGroupMsg"
        info.chatSessionId = note.groupId
        info.nickname = note.nickname
        info.avatarUrl = note.avatarUrl
        info.voiceFilePath = note.localVoicePath
        info.imageFilePath = note.localImgPath
        // Only the value 1 counts as true, so 0, 2 or any other number reads as false;
        // fromChatMsgInfo writes back 1 or 0.
        info.isShowVoiceTranslate = note.showVoiceText == 1
        info.isRevoke = note.isRevoke == 1
        info.revokeMsg = note.revokeMsg
        info.errorText = note.errorText
        info.errorType = note.errorType
        // Derived, not stored: errorType 0 gives true and any other value gives false, and
        // fromChatMsgInfo has no counterpart for it.
        info.isSendMsgToSocket = note.errorType == 0

        info.chatEnum = ChatEnum.LIVE_CHAT

        info.isDelete = note.isDelete
        info.hasQuote = note.hasQuote
        info.quoteInfo = note.quoteInfo

        info.faultTag = note.faultTag

        info.aitInfoJson = note.aitInfoJson
        info.aitMsgId = note.aitMsgId
        // Null, empty and "[]" skip parsing, which leaves aitInfoList at whatever ChatMsgInfo
        // starts with, while aitInfoJson above still carries the raw text.
        if (!note.aitInfoJson.isNullOrEmpty() && note.aitInfoJson != "[]") {
            val aitList = arrayListOf<AitInfo>()
            val array = JSON.parseArray(note.aitInfoJson)
            for (i in 0 until array.size) {
                val ob = array.get(i)
                // Only object entries are kept; a missing nickname or userId key gives null for
                // that value.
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
        info.redPacketInfo = note.redPacketInfo
        return info
    }

    override fun fromChatMsgInfo(
        info: ChatMsgInfo
    ): GroupChatNote {
        val note = GroupChatNote()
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
        note.groupId = info.chatSessionId
        note.nickname = info.nickname
        note.avatarUrl = info.avatarUrl
        note.localVoicePath = info.voiceFilePath
        note.localImgPath = info.imageFilePath
        note.showVoiceText = if (info.isShowVoiceTranslate) 1 else 0
        note.isRevoke = if (info.isRevoke) 1 else 0
        note.revokeMsg = info.revokeMsg
        note.errorText = info.errorText
        note.errorType = info.errorType
        note.isDelete = info.isDelete
        note.hasQuote = info.hasQuote
        note.quoteInfo = info.quoteInfo

        note.faultTag = info.faultTag

        note.aitMsgId = info.aitMsgId
        note.aitInfoJson = info.aitInfoJson

        // A non-empty aitInfoList overrides the aitInfoJson copied above, so two AitInfo items
        // produce a fresh two-element array; a null or empty list leaves the copied string as it
        // was.
        if (info.aitInfoList?.size.orDef() > 0) {
            note.aitInfoJson = JSON.toJSONString(info.aitInfoList)
        }
        note.redPacketInfo = info.redPacketInfo
        return note
    }

    class Factory : ChatRoomAdapter.Factory {

        override fun create(type: Type): ChatRoomAdapter<*> {
            // Uses exact Class equality, so subclasses do not match; the thrown Exception is how
            // ChatRoomAdapterResolver learns that this factory declines the type.
            if (type != GroupChatNote::class.java) throw Exception()
            return LiveChatGroupNoteAdapter()
        }
    }
}
