/*
 * Returns 0 after updating the receiver's intimacy state in the chat table and then the message
 * table, or -1 if either call throws.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb

/**
 * 更新会话和消息列表亲密关系
 */
fun String.updateIntimacyNoteAndMsg(): Int {
    return try {
        CosLoveRoomDb.chatDao().updateIntimacyState(this)
        CosLoveRoomDb.msgDao().updateIntimacyState(this)
        0
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}
