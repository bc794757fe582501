/*
 * Handles errors in the same shape as a flow catch lambda: shows a non-empty throwable message as
 * a toast, then prints the stack trace.
 */
package com.ixbevia.coslove.mvp.theater

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeErrorHandler: suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        val message = e.message
        if (!message.isNullOrEmpty()){
            ToastUtils.show(message)
        }
        e.printStackTrace()
    }
}
