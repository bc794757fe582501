package com.ixbevia.coslove.mvp.live.chatprivate

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes one loaded page on the main thread: a refresh always publishes (true, list), a
 * load-more publishes (false, page) only when the page is not empty.
 */
internal class PrivateMsgViewModelLoadMsgListClosure1x1(
    private val isLoadMore: Boolean,
    private val data: List<ChatMsgInfo>,
    private val model: PrivateMsgViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isLoadMore) {
            // An empty older page publishes nothing, but the guard below is still cleared.
            if (data.isNotEmpty()) {
                model.msgListData.value = Pair(false, data)
            }
        } else {
            model.msgListData.value = Pair(true, data)
        }
        // Cleared after publishing, so a further page cannot start before this one is delivered.
        model.isLoadMoreIng = false
    }
}
