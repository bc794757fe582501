package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the given messages from the local store, optionally asks the server to delete them too,
 * and hands the positions of the deleted messages (among the chat messages) to callback on the
 * main thread.
 */
internal class AiGroupMsgViewModelDeleteAiGroupMsgClosure(
    private val msgIds: List<String>,
    private val adapter: BindingAdapter,
    private val groupId: String,
    private val sourceMsgList: MutableList<ChatMsgInfo>,
    private val callback: (List<Int>) -> Unit,
    private val reqDeleteHttp: Boolean,
    private val viewModel: AiGroupMsgViewModel,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val positionList = arrayListOf<Int>()
        // Positions are indices into sourceMsgList, in ascending order, and the list itself is not
        // changed here. A message with a null chatMsgId never matches.
        sourceMsgList.forEachIndexed { index, info ->
            val chatMsgId = info.chatMsgId
            if (chatMsgId != null && msgIds.contains(chatMsgId)) {
                RoomManager.aiGroup().deleteMsgByMsgId(groupId, chatMsgId)
                positionList.add(index)
            }
        }
        // The server request runs after the local deletes and sends every id in msgIds, even ones
        // not found locally.
        if (reqDeleteHttp) {
            viewModel.deleteAiGroupMsgHttp(groupId, msgIds, type)
        }
        // The callback runs on the main thread so it can update the list UI.
        withContext(Dispatchers.Main) {
            callback(positionList)
        }
    }
}
