/*
 * Error handler shaped for a flow catch step. It prints and logs the failure with a prefix, then
 * reports it through onInterrupt; nothing is rethrown or emitted, so the chain ends quietly.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

internal class LiveMsgRecoverInterceptorStartToRecoverLiveChatClosure2(
    private val callback: MsgRecoverInterceptCallback
) : suspend (FlowCollector<List<PrivateChatNote>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<PrivateChatNote>>,
        e: Throwable
    ) {
        e.printStackTrace()
        val errorMsg = "恢复真人聊天记录出错:${e.message}"
        KLog.i("MsgRecover", errorMsg)
        callback.onInterrupt(errorMsg)
    }
}
