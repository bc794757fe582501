/*
 * After a user message, waits briefly, logs it, runs the voice-call reminder's keyword check,
 * pauses again, then runs its turn check.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.utils.config.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 由用户行为触发关键词及轮次提醒
 */
internal class AIChatSendMsgShatterTriggerByUserActionClosure(
    private val role: String?,
    private val msg: String?,
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused, and both pauses suspend only this call.
        delay(100)
        LogUtils.i("来自用户内容$role,$msg")
        VoiceCallTriggerRemindManager.triggerKeyWord(role, msg)
        delay(200)
        VoiceCallTriggerRemindManager.triggerTurn(role)
    }
}
