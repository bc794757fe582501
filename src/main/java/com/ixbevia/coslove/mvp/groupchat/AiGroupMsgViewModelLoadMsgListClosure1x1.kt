/*
 * Posts a loaded page to msgListData, with the pair's first value set to true for an initial load
 * and false for a load-more page.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.CoroutineScope

internal class AiGroupMsgViewModelLoadMsgListClosure1x1(
    private val isLoadMore: Boolean,
    private val list: List<ChatMsgInfo>,
    private val model: AiGroupMsgViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isLoadMore) {
            // An empty load-more page posts nothing, while an initial load posts even an empty
            // list.
            if (list.isNotEmpty()) {
                model.msgListData.value = Pair(false, list.toMutableList())
            }
            // The flag is reset in either case.
            model.isLoadMoreIng = false
        } else {
            model.msgListData.value = Pair(true, list.toMutableList())
        }
    }
}
