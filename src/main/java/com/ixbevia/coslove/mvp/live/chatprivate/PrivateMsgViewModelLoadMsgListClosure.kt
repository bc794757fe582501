/*
 * Loads one page of a private chat's messages from the local database, then runs a follow-up
 * closure on the main dispatcher with that page and the load-more flag.
 */
package com.ixbevia.coslove.mvp.live.chatprivate

import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PrivateMsgViewModelLoadMsgListClosure(
    private val chatId: String,
    private val model: PrivateMsgViewModel,
    private val isLoadMore: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The query runs on whatever dispatcher invoked this closure, and the page size and page
        // time are read from the view model at call time.
        val data = RoomManager.livePrivate().getChatList(
            chatId,
            model.pageSize,
            model.pageTime,
        )

        // Deliver the loaded page on the main thread
        withContext(Dispatchers.Main, PrivateMsgViewModelLoadMsgListClosure1x1(isLoadMore, data, model))

    }
}
