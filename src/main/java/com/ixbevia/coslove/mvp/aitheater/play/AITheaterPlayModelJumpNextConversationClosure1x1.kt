package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope

/**
 * Moves playback to the next conversation on the main thread and posts it, so the conversation
 * fragments show it.
 */
internal class AITheaterPlayModelJumpNextConversationClosure1x1(
    private val model: AITheaterPlayModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After destroy the index is not advanced and nothing is posted.
        if (model.isDestroy) {
            KLog.i("AITheaterTag", "被销毁了")
            return
        }
        // The index is advanced before currConversation is read, so con is the next conversation.
        model.currConversationIndex++
        val con = model.currConversation
        KLog.i(AITheaterPlayModel.TAG, "跳转到对话(${model.currConversationIndex})：$con")
        // Assigning value must happen on the main thread; observers of _conversationLd then get
        // con.
        model._conversationLd.value = con
    }
}
