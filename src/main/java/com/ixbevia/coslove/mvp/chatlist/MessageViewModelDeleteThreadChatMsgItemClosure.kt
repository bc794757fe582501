/*
 * Deletes the stored message records for a note's role, then tells MessageNoteReceive to drop the
 * matching item. The database call runs on the caller's dispatcher, and the notification runs on
 * Main.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MessageViewModelDeleteThreadChatMsgItemClosure(
    private val info: MessageNote,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null role is not skipped. It becomes an empty string that is passed to both calls.
        val roleId = info.role ?: ""
        scope.msgDao().deleteMsgRecord(roleId)
        // The notification runs only after the delete returns. If the delete throws, the item is
        // not removed.
        withContext(Dispatchers.Main) {
            MessageNoteReceive.deleteMsgItem(roleId)
        }
    }
}
