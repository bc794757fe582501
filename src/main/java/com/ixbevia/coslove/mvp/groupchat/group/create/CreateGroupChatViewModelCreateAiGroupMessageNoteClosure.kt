/*
 * Suspend function object that makes sure a local message note exists for a newly created group
 * chat: it builds the note from the group ID, the current member and the request's name and
 * avatar, then stores it.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao

import kotlinx.coroutines.CoroutineScope

internal class CreateGroupChatViewModelCreateAiGroupMessageNoteClosure(
    private val groupChatId: String,
    private val request: RequestCreateGroupInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messageNote = MessageNote().apply {
            role = groupChatId
            belongUserId = UserManager.instance.getMemberId()
            liveChat = 1
            liveChatType = 3
            avatarUrl = request.avatarUrl
            nickname = request.name
            content = ""
            exclusiveMsg = 1
        }

        val localData = scope.msgDao().getMessageNote(groupChatId)
        // The note is inserted only when none exists for this ID; an existing note is left
        // untouched, so repeated calls do not overwrite it.
        if (localData == null) {//insert
            scope.msgDao().insert(messageNote)
        }
    }
}
