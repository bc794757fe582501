/*
 * Suspend block that waits 100 ms, then passes the message's role and content to
 * VoiceCallTriggerRemindManager.triggerKeyWord; the scope argument is not used.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AIChatMsgReceiveShatterRealAddMessageClosure(
    private val msg: ChatMsgInfo
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        VoiceCallTriggerRemindManager.triggerKeyWord(msg.role, msg.content)
    }
}
