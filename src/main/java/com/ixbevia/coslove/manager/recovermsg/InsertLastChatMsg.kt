/*
 * Converts a private chat record into a message-list entry, tags it with fixed live-chat flags,
 * keys it by the other participant and stores it through the message DAO.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.isMe

suspend fun insertLastChatMsg(lastChatMsg: PrivateChatNote) {
    val messageNote = lastChatMsg.parseToMessageNote()
    // These flags are set after conversion, so they replace whatever parseToMessageNote produced.
    messageNote.liveChat = 1
    messageNote.liveChatType = 0

    //判断是否自己发出的，取对方id
    messageNote.chatMemberId = if (lastChatMsg.fromUserId.isMe()) lastChatMsg.toUserId else lastChatMsg.fromUserId
    KLog.i("MsgRecover", "=========================")
    KLog.i("MsgRecover", "插入消息列表 = $messageNote")
    KLog.i("MsgRecover", "=========================")
    CosLoveRoomDb.msgDao().insert(messageNote)
}
