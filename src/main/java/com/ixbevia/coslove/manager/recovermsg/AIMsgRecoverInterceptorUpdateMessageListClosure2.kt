/*
 * Stores the last recovered chat message in the message list. The message is converted to a note,
 * its role, nickname, content and type are logged, and the note is inserted through the
 * interceptor's message DAO.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.RecoverMsg
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.utils.KLog

class AIMsgRecoverInterceptorUpdateMessageListClosure2(private val lastChatMsg: RecoverMsg,
                                                       private val interceptor: AIMsgRecoverInterceptor) {
    suspend operator fun invoke() {
        val note = lastChatMsg.parseToMessageNote()
        KLog.i("MsgRecover", "=========================")
        KLog.i("MsgRecover", "插入消息列表角色 = ${note.role}#${note.nickname} content=${note.content} msgType = ${note.chatMsgType.getMsgTypeStr()}")
        KLog.i("MsgRecover", "=========================")
        interceptor.msgDao().insert(note)
    }
}
