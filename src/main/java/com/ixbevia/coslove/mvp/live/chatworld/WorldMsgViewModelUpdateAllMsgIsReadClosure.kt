/*
 * For the given groupId, this calls updateMsgIsRead with true on RoomManager.liveGroup(), sets the
 * msgDao message number to 0, and then calls MessageNoteReceive.clearUnReadNum, in that order.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope

internal class WorldMsgViewModelUpdateAllMsgIsReadClosure(
  private val groupId: String
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    RoomManager.liveGroup().updateMsgIsRead(groupId, true)
    scope.msgDao().updateMsgNum(groupId, 0)
    MessageNoteReceive.clearUnReadNum(groupId)
  }
}
