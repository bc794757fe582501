/*
 * Callback given a looked-up role: on the main scope it copies the role's avatar and nickname into
 * the note, then emits the note.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import kotlinx.coroutines.launch

class HMRMessageEmitChatNoteMsgClosure(private val chatNote: ChatMsgInfo):(RoleInfo?) -> Unit {
    override fun invoke(info: RoleInfo?) {
        HMRMessage.mainScope.launch {
            // Null or empty role values leave the note's own value in place.
            if (!info?.avatarUrl.isNullOrEmpty()) chatNote.avatarUrl = info?.avatarUrl
            if (!info?.nickname.isNullOrEmpty()) chatNote.nickname = info?.nickname
            HMRMessage.newMsgFlow.emit(chatNote)
        }
    }
}
