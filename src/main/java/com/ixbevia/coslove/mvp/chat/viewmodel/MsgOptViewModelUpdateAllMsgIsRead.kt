/*
 * Marks every message of the role as read, then resets that role's note count to 0 and clears its
 * unread number in MessageNoteReceive.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope

/**
 * 全部已读
 */
internal suspend fun updateAllMsgIsReadBody(scope: CoroutineScope, role: String) {
    // 将当前角色中所有未读消息设置为已读
    RoomManager.aiChat().updateAllMsgIsRead(role, true)

    scope.msgDao().updateMsgNum(role, 0)
    MessageNoteReceive.clearUnReadNum(role)
}
