/*
 * Removes an AI group chat from the message list by clearing its messages, deleting its list item
 * and, for type-4 chats, resetting that role's story progress.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatRoundManager

internal class DeleteAIGroupChatMsgItemAction(private val model: MessageViewModel, private val sessionId: String, private val info: MessageNote) {
    suspend fun run() {
        // The list item is deleted only after this suspending call returns; if it throws, none of
        // the steps below run.
        model.requestClearAiGroupMsg(sessionId)
        MessageNoteReceive.deleteMsgItem(sessionId)
        // 剧情聊天，还需要删除剧情聊天缓存轮次数据
        if (info.liveChatType == 4) {
            StoryChatRoundManager.clearChatRound(info.role)
            StoryChatRoundManager.resetPassChapter(info.role)
        }
    }
}
