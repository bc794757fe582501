/*
 * Error handler for the string message flow: it prints and logs the error and resets the send and
 * resend flags to false.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class HMRMessageStartObserverClosure4 : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
        HMRMessage.isSendMsg = false
        HMRMessage.isResendMsg = false
        KLog.i("HMRMessage", e.message ?: "")
    }
}
