/*
 * Handles a Throwable by showing its message as a toast when it is non-empty and then printing the
 * stack trace. It never emits anything to the given collector.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.ChatShareConfig
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigManagerCheckForShareConfigInlinedCheckCodeClosure2 : suspend (FlowCollector<ChatShareConfig>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<ChatShareConfig>,
        error: Throwable
    ) {
        if (!error.message.isNullOrEmpty()) {
            ToastUtils.show(error.message)
        }
        error.printStackTrace()
    }
}
