/*
 * Converts between the ChatNote stored record and the shared ChatMsgInfo model by copying fields
 * one to one in each direction. toChatMsgInfo and fromChatMsgInfo copy the same set of fields, so
 * a new field must be added to both or it will be dropped in one direction. The nested Factory is
 * registered with the adapter resolver and builds this adapter only when asked for exactly the
 * ChatNote class.
 */
package com.ixbevia.coslove.manager.db.adapter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.ChatNote

import java.lang.reflect.Type

class AIChatNoteAdapter : ChatRoomAdapter<ChatNote> {
    override fun toChatMsgInfo(note: ChatNote): ChatMsgInfo {
        // Starts from a default ChatMsgInfo, so fields not copied below keep whatever that class
        // gives them by default.
        val info = ChatMsgInfo()
        info.id = note.id
        info.chatMsgId = note.chatMsgId
        info.role = note.role
        info.fromUserId = note.fromUserId
        info.toUserId = note.toUserId
        info.belongUserId = note.belongUserId
        info.chatMsgType = note.chatMsgType
        info.content = note.content
        info.imgUrl = note.imgUrl
        info.maskImgUrl = note.maskImgUrl
        info.voiceUrl = note.voiceUrl
        info.seconds = note.seconds
        info.isRead = note.isRead
        info.timestamp = note.timestamp
        info.state = note.state
        info.expand = note.expand
        info.resetMsgCount = note.resetMsgCount
        info.relatedId = note.relatedId
        info.background = note.background
        info.unlockStatus = note.unlockStatus
        info.unlockStone = note.unlockStone
        info.capsuleMsg = note.capsuleMsg
        info.notifyContent = note.notifyContent
        info.notifyJumpUrl = note.notifyJumpUrl
        info.msgIsClickToRead = note.msgIsClickToRead
        // This is the only pair whose names differ: the note's hasIntimacy maps to isIntimacy on
        // the message model.
        info.isIntimacy = note.hasIntimacy
        info.chatModel = note.chatModel
        info.pushType = note.pushType
        info.pushText = note.pushText
        info.pushMode = note.pushMode
        info.hasExperience = note.hasExperience
        info.tips = note.tips
        info.dynamicId = note.dynamicId
        info.type = note.type
        info.status = note.status
        info.errorType = note.errorType
        info.xinYuContent = note.xinYuContent
        info.calculateScore = note.calculateScore
        info.addXinyuTip = note.addXinyuTip
        return info
    }

    override fun fromChatMsgInfo(info: ChatMsgInfo): ChatNote {
        // A fresh ChatNote is built on each call, and the passed info is only read.
        val msgNote = ChatNote()
        msgNote.id = info.id
        msgNote.chatMsgId = info.chatMsgId
        msgNote.role = info.role
        msgNote.fromUserId = info.fromUserId
        msgNote.toUserId = info.toUserId
        msgNote.belongUserId = info.belongUserId
        msgNote.chatMsgType = info.chatMsgType
        msgNote.content = info.content
        msgNote.imgUrl = info.imgUrl
        msgNote.maskImgUrl = info.maskImgUrl
        msgNote.voiceUrl = info.voiceUrl
        msgNote.seconds = info.seconds
        msgNote.isRead = info.isRead
        msgNote.timestamp = info.timestamp
        msgNote.state = info.state
        msgNote.expand = info.expand
        msgNote.resetMsgCount = info.resetMsgCount
        msgNote.relatedId = info.relatedId
        msgNote.background = info.background
        msgNote.unlockStatus = info.unlockStatus
        msgNote.unlockStone = info.unlockStone
        msgNote.capsuleMsg = info.capsuleMsg
        msgNote.notifyContent = info.notifyContent
        msgNote.notifyJumpUrl = info.notifyJumpUrl
        msgNote.msgIsClickToRead = info.msgIsClickToRead
        // Reverse of the hasIntimacy to isIntimacy mapping in toChatMsgInfo.
        msgNote.hasIntimacy = info.isIntimacy
        msgNote.chatModel = info.chatModel
        msgNote.pushType = info.pushType
        msgNote.pushText = info.pushText
        msgNote.pushMode = info.pushMode
        msgNote.hasExperience = info.hasExperience
        msgNote.tips = info.tips
        msgNote.dynamicId = info.dynamicId
        msgNote.type = info.type
        msgNote.status = info.status
        msgNote.errorType = info.errorType
        msgNote.xinYuContent = info.xinYuContent
        msgNote.calculateScore = info.calculateScore
        msgNote.addXinyuTip = info.addXinyuTip
        return msgNote
    }

    class Factory : ChatRoomAdapter.Factory {
        override fun create(type: Type): ChatRoomAdapter<*> {
            // Any type other than exactly ChatNote, including a subclass, throws a bare Exception,
            // so a mismatched request fails rather than yielding the wrong adapter.
            if (type != ChatNote::class.java) throw Exception()
            // A new adapter instance is returned on each create call.
            return AIChatNoteAdapter()
        }
    }
}
