/*
 * Handles a failed speech-to-text flow: it shows the error's message as a toast and prints the
 * stack trace, and emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.hjq.toast.ToastUtils
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a failed speech-to-text request's message and emits nothing.
 */
internal class LiveChatItemPopViewOptVoiceToTextClosure3 : suspend (FlowCollector<ChatMsgInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatMsgInfo>, error: Throwable) {
        // A null or empty message skips the toast, but the stack trace is printed either way.
        if (!error.message.isNullOrEmpty()) {
            ToastUtils.show(error.message)
        }
        error.printStackTrace()
    }
}
