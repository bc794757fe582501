/*
 * A suspend action that logs the given MessageNote and inserts it through the interceptor's
 * msgDao. Both are fixed at construction, so every call inserts the same note.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog

/**
 * 将消息列表记录写入数据库
 */
internal class UpdateAiGroupMessageListAction(
    private val note: MessageNote,
    private val interceptor: AIGroupMsgRecoverInterceptor
) : suspend () -> Unit {

    override suspend fun invoke() {
        KLog.i("MsgRecover", "=========================")
        KLog.i("MsgRecover", "插入消息列表 = $note")
        KLog.i("MsgRecover", "=========================")
        interceptor.msgDao().insert(note)
    }
}
