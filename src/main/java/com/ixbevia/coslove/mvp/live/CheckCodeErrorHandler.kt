/*
 * Reports a red-packet detail failure by showing the throwable's message as a toast when it is
 * non-empty, then printing the stack trace.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class CheckCodeErrorHandler {
    suspend fun invoke(collector: FlowCollector<in RedPacketDetailBean>, e: Throwable) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }

        e.printStackTrace()
    }
}
