/*
 * Error handler shaped like a flow catch lambda: it shows the throwable's message as a toast when
 * the message is non-empty, prints the stack trace and emits nothing.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.coslove.bean.VoiceCallInfo
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelCreateVoiceCallInlinedCheckCodeClosure2 : suspend (FlowCollector<in VoiceCallInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in VoiceCallInfo>, e: Throwable) {
        // 有错误信息时提示出来
        if(e.message.isNullOrEmpty().not())
            ToastUtils.show(e.message)
        e.printStackTrace()
    }
}
