/*
 * Takes the collector and the throwable; the toast needs a non-empty message, while the stack
 * trace is printed in every case.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a failed status update's message and emits nothing.
 */
class VoiceCallViewModelUpdateVoiceCallStatusInlinedCheckCodeClosure2 : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        if (e.message.isNullOrEmpty().not())
            ToastUtils.show(e.message)
        e.printStackTrace()
    }
}
