/*
 * Reports a pipeline error by showing its message as a toast, skipped when the message is null or
 * empty, then printing the stack trace; the error is not rethrown.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class RequestResourceListCheckCodeErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<TheaterResListBean>, e: Throwable) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
