/*
 * Suspend function body that stores compared content for role and chatMsgId through the aiChat
 * store.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.CoroutineScope

/** 保存大模型对比生成内容 */
internal class ChatModelViewModelSetComparedContentClosure(
    private val role: String,
    private val chatMsgId: String,
    private val content: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; only the three constructor values reach the store.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiChat().setComparedContent(role, chatMsgId, content)
    }
}
