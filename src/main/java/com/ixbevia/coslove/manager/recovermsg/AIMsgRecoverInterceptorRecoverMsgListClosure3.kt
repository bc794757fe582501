/*
 * Reports a failure during message-list recovery. It prints the stack trace, then logs a text
 * built from the throwable's message and passes that same text to the callback's onInterrupt.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.RecoverMsg
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class AIMsgRecoverInterceptorRecoverMsgListClosure3(private val callback: MsgRecoverInterceptCallback) {
    suspend operator fun invoke(collector: FlowCollector<List<RecoverMsg>>, e: Throwable) {
        e.printStackTrace()
        "恢复聊天记录出错:${e.message}".apply {
            KLog.i("MsgRecover", this)
            callback.onInterrupt(this)
        }
    }
}
