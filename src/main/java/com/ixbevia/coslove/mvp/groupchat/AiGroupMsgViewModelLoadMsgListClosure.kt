package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads a page of chat messages from the database, then hands them to the main thread.
internal class AiGroupMsgViewModelLoadMsgListClosure(
    private val aiGroupId: String,
    private val viewModel: AiGroupMsgViewModel,
    private val isLoadMore: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The query is paged by viewModel.pageSize and anchored on viewModel.firstMsgTime, so both
     * must be set before this runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val list = RoomManager.aiGroup().getChatList(aiGroupId, viewModel.pageSize, viewModel.firstMsgTime)
        // The result is delivered on the main dispatcher, together with isLoadMore.
        withContext(Dispatchers.Main, AiGroupMsgViewModelLoadMsgListClosure1x1(isLoadMore, list, viewModel))
    }
}
