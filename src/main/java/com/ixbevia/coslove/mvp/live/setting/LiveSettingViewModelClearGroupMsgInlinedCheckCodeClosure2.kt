/*
 * Error handler that shows the throwable's message as a toast when non-empty, then prints the
 * stack trace; failures without a message only reach the log.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class LiveSettingViewModelClearGroupMsgInlinedCheckCodeClosure2 : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        it: Throwable
    ) {
        if (!it.message.isNullOrEmpty()){
            ToastUtils.show(it.message)
        }
        it.printStackTrace()
    }

}
