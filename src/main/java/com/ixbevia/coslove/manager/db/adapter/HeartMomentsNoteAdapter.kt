/*
 * Copies the same 22 fields in both directions between the HeartMomentsNote storage bean and the
 * HeartMomentsMsg bean, so a round trip keeps exactly those fields. The class implements no
 * ChatRoomAdapter and has no Factory, so ChatRoomAdapterResolver never returns it.
 */
package com.ixbevia.coslove.manager.db.adapter

import com.ixbevia.coslove.bean.HeartMomentsMsg
import com.ixbevia.coslove.manager.db.bean.HeartMomentsNote

internal class HeartMomentsNoteAdapter {

    /**
     * Builds a fresh HeartMomentsMsg and leaves the note unchanged; any message field not listed
     * below keeps whatever its constructor sets.
     */
    fun toHeartMoments(
        note: HeartMomentsNote
    ): HeartMomentsMsg {
        val info = HeartMomentsMsg()
        info.id = note.id
        info.chatMsgId = note.chatMsgId
        info.fromUserId = note.fromUserId
        info.toUserId = note.toUserId
        info.belongUserId = note.belongUserId
        info.chatMsgType = note.chatMsgType
        info.content = note.content
        info.imgUrl = note.imgUrl
        info.timestamp = note.timestamp
        info.sessionId = note.sessionId
        info.avatarUrl = note.avatarUrl
        info.nickname = note.nickname
        info.isRead = note.isRead
        info.isVipMsg = note.isVipMsg
        info.mediaStatus = note.mediaStatus
        info.lookOverUrl = note.lookOverUrl
        info.amount = note.amount
        info.chapterId = note.chapterId
        info.plotId = note.plotId
        info.conversationId = note.conversationId
        info.isShowAmountAnim = note.isShowAmountAnim
        info.isShowLookOverAnim = note.isShowLookOverAnim

        return info
    }

    /**
     * Inverse of toHeartMoments over the same field list, id included, so the id read from a note
     * is carried back unchanged.
     */
    fun fromHeartMomentsMsg(
        info: HeartMomentsMsg
    ): HeartMomentsNote {
        val note = HeartMomentsNote()
        note.id = info.id
        note.chatMsgId = info.chatMsgId
        note.fromUserId = info.fromUserId
        note.toUserId = info.toUserId
        note.belongUserId = info.belongUserId
        note.chatMsgType = info.chatMsgType
        note.content = info.content
        note.imgUrl = info.imgUrl
        note.timestamp = info.timestamp
        note.sessionId = info.sessionId
        note.avatarUrl = info.avatarUrl
        note.nickname = info.nickname
        note.isRead = info.isRead
        note.isVipMsg = info.isVipMsg
        note.mediaStatus = info.mediaStatus
        note.lookOverUrl = info.lookOverUrl
        note.amount = info.amount
        note.chapterId = info.chapterId
        note.plotId = info.plotId
        note.conversationId = info.conversationId
        note.isShowAmountAnim = info.isShowAmountAnim
        note.isShowLookOverAnim = info.isShowLookOverAnim

        return note
    }

}
