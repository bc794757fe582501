/*
 * Records an outgoing image message locally before it is uploaded. The function builds a
 * ChatMsgInfo for the role and stores it through RoomManager.aiChat(). It then creates or
 * refreshes that role's MessageNote row so the conversation list shows the new message. Only after
 * both writes does it switch to the main dispatcher, hand the item to the UI callback and start
 * viewModel.uploadImage, passing failCallback through.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.kt.memberId
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 发送 图片类型的消息
 */
internal suspend fun sendImageMsgBody(
    scope: CoroutineScope,
    msgId: String?,
    role: String?,
    path: String,
    attach: String,
    callBack: ((item: ChatMsgInfo) -> Unit)?,
    viewModel: MsgOptViewModel,
    failCallback: ((maskPopType: Int, chatMessage: ChatMsgInfo) -> Unit)?
) {
    //添加入库

    val chatNote = ChatMsgInfo()
    // A caller-supplied id is reused as is, while a null or empty one is replaced by a fresh
    // random UUID, so every stored row gets an id.
    chatNote.chatMsgId = if (msgId.isNullOrEmpty()) UUID.randomUUID().toString() else msgId
    chatNote.role = role
    chatNote.fromUserId = scope.memberId()
    chatNote.toUserId = role
    chatNote.belongUserId = scope.memberId()
    chatNote.chatMsgType = "image".toMsgType().value
    chatNote.isRead = false
    chatNote.timestamp = TimeManager.currentTimeMillis()
    chatNote.imgUrl = path
    // Both the image URL and the mask URL start out as the local path given by the caller.
    chatNote.maskImgUrl = path
    chatNote.unlockStatus = 2
    chatNote.state = 3
    chatNote.expand = attach
    RoomManager.aiChat().insert(chatNote)

    // 更新消息列表，前台显示
    val dao = scope.msgDao()
    // Each role has one note: when none is found a new one is inserted, otherwise the found one is
    // updated in place.
    val curMsgNote = dao.getMessageNote(role ?: "")
    if (curMsgNote == null) {
        val note = MessageNote()
        note.role = chatNote.role
        note.belongUserId = scope.memberId()
        note.nickname = RoleInfoManager.getRoleInfo(role)?.nickname
        note.avatarUrl = RoleInfoManager.getRoleInfo(role)?.avatarUrl
        note.chatMsgType = chatNote.chatMsgType
        note.timestamp = chatNote.timestamp
        note.content = chatNote.content
        note.state = 3
        // A newly created note starts with an unread count of 0.
        note.infoNum = 0
        note.isRead = chatNote.isRead
        scope.msgDao().insert(note)
    } else {
        curMsgNote.timestamp = chatNote.timestamp
        curMsgNote.content = "[图片]"
        curMsgNote.chatMsgType = chatNote.chatMsgType
        curMsgNote.state = chatNote.state
        scope.msgDao().update(curMsgNote)
    }

    // The callback runs before uploadImage is called, so the UI gets the item before any upload
    // result exists.
    withContext(Dispatchers.Main) {
        callBack?.invoke(chatNote)
        viewModel.uploadImage(chatNote, failCallback)
    }
}
