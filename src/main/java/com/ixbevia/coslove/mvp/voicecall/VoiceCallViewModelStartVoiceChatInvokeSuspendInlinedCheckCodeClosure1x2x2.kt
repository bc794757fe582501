/*
 * Used as a suspend handler taking a collector and a throwable; a null or empty message skips the
 * toast, but the stack trace is always printed.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a failed start-voice-chat request's message and emits nothing.
 */
class VoiceCallViewModelStartVoiceChatInvokeSuspendInlinedCheckCodeClosure1x2x2 : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        if (e.message.isNullOrEmpty().not())
            ToastUtils.show(e.message)
        e.printStackTrace()
    }
}
