package com.ixbevia.coslove.mvp.voicecall

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the error message as a toast, if there is one, and prints the stack trace.
 */
internal class VoiceCallViewModelStopVoiceChatInlinedCheckCodeClosure2 :
    suspend (FlowCollector<String>, Throwable) -> Unit {
    /**
     * Catch handler for the stop-voice-chat flow; nothing is emitted, so the flow completes empty.
     */
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        val errorMessage = e.message
        // A null or empty message skips the toast, but the trace is still printed.
        if (!errorMessage.isNullOrEmpty()) {
            ToastUtils.show(errorMessage)
        }
        e.printStackTrace()
    }
}
