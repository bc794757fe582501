/*
 * Converts between AIGroupNote records of AI group chats and the shared ChatMsgInfo model. Most
 * fields copy straight across, but some change form. Integer flags become booleans and back, the
 * mentioned-users list is parsed from and serialized to a JSON string with fastjson, and a null
 * description becomes an empty role description. The nested Factory builds this adapter only for
 * the AIGroupNote class.
 */
package com.ixbevia.coslove.manager.db.adapter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.db.bean.AIGroupNote
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.orDef

import java.lang.reflect.Type

class AIGroupChatNoteAdapter : ChatRoomAdapter<AIGroupNote> {
    override fun toChatMsgInfo(note: AIGroupNote): ChatMsgInfo {
        val info = ChatMsgInfo()
        info.id = note.id
        // role and chatEnum are derived here rather than read from stored fields, and
        // fromChatMsgInfo writes neither back.
        info.role = note.fromUserId
        info.chatEnum = ChatEnum.AI_GROUP_CHAT
        info.aiGroupId = note.groupId
        info.chatMsgId = note.chatMsgId
        info.fromUserId = note.fromUserId
        info.toUserId = note.toUserId
        info.belongUserId = note.belongUserId
        info.chatMsgType = note.chatMsgType
        info.content = note.content
        info.imgUrl = note.imgUrl
        info.voiceUrl = note.voiceUrl
        info.seconds = note.seconds
        // Only the value 1 counts as true; 0, 2 or any other value gives false.
        info.isShowVoiceTranslate = note.showVoiceText == 1
        info.isRead = note.isRead
        info.timestamp = note.timestamp
        info.state = note.state
        info.expand = note.expand
        info.resetMsgCount = note.resetMsgCount
        info.chatSessionId = note.groupId
        info.avatarUrl = note.avatarUrl
        info.nickname = note.nickname
        info.isDelete = note.isDelete
        info.hasQuote = note.hasQuote
        info.quoteInfo = note.quoteInfo
        info.aitInfoJson = note.aitInfoJson
        info.aitMsgId = note.aitMsgId
        // Parsing is skipped for null, empty or literal "[]" JSON, leaving aitInfoList untouched.
        // For example, an array holding one object with nickname and userId yields a one-item
        // list.
        if(!note.aitInfoJson.isNullOrEmpty() && note.aitInfoJson != "[]") {
            val list = arrayListOf<AitInfo>()
            val jsonArray = JSON.parseArray(note.aitInfoJson)
            for (i in 0 until jsonArray.size) {
                val jsonValue = jsonArray[i]
                // Array entries that are not JSON objects are skipped silently.
                if (jsonValue is JSONObject) {
                    val nickname = jsonValue.getString("nickname")
                    val userId = jsonValue.getString("userId")
                    list.add(AitInfo(nickname, userId))
                }
            }
            info.aitInfoList = list
        }
        info.isStory = note.isStory == 1
        info.storyId = note.storyId
        info.descTitle = note.descTitle
        info.roleDescription = note.description ?: ""
        return info
    }

    override fun fromChatMsgInfo(info: ChatMsgInfo): AIGroupNote {
        val note = AIGroupNote()
        note.id = info.id
        note.groupId = info.aiGroupId
        note.chatMsgId = info.chatMsgId
        note.fromUserId = info.fromUserId
        note.toUserId = info.toUserId
        note.belongUserId = info.belongUserId
        note.chatMsgType = info.chatMsgType
        note.content = info.content
        note.imgUrl = info.imgUrl
        note.voiceUrl = info.voiceUrl
        note.seconds = info.seconds
        note.showVoiceText = if(info.isShowVoiceTranslate) 1 else 0
        note.isRead = info.isRead
        note.timestamp = info.timestamp
        note.state = info.state
        note.expand = info.expand
        note.resetMsgCount = info.resetMsgCount
        // groupId is assigned twice; this later value from chatSessionId replaces the aiGroupId
        // set above.
        note.groupId = info.chatSessionId
        note.avatarUrl = info.avatarUrl
        note.nickname = info.nickname
        note.isDelete = info.isDelete
        note.hasQuote = info.hasQuote
        note.quoteInfo = info.quoteInfo
        note.aitInfoJson = info.aitInfoJson
        note.aitMsgId = info.aitMsgId
        // An empty list keeps the raw aitInfoJson copied just above, while a non-empty list
        // overwrites it with freshly serialized JSON.
        if(info.aitInfoList?.size.orDef() > 0) {
            note.aitInfoJson = JSON.toJSONString(info.aitInfoList)
        }
        // Boolean flags go back to 1 or 0, mirroring the == 1 checks in toChatMsgInfo.
        note.isStory = if(info.isStory) 1 else 0
        note.storyId = info.storyId
        note.descTitle = info.descTitle
        note.description = info.roleDescription
        return note
    }

    class Factory : ChatRoomAdapter.Factory {
        override fun create(type: Type): ChatRoomAdapter<*> {
            // Only the exact AIGroupNote class is accepted; any other type throws a bare
            // Exception.
            if (type != AIGroupNote::class.java) throw Exception()
            return AIGroupChatNoteAdapter()
        }
    }
}
