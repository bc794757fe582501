/*
 * Error handler for the detail flow: it shows the throwable's message as a toast when that message
 * is non-empty, prints the stack trace and emits nothing.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicInfo
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class DynamicViewModelDynamicDetailInlinedCheckCodeClosure2 :
    suspend (FlowCollector<DynamicInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DynamicInfo>, throwable: Throwable) {
        // A null or empty message skips the toast, but the stack trace is still printed.
        throwable.message?.let { message ->
            if (message.isNotEmpty()) {
                ToastUtils.show(message)
            }
        }
        throwable.printStackTrace()
    }
}
