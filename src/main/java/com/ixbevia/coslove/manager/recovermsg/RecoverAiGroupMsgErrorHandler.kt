/*
 * Handles a failure from the recovery flow: it prints the stack trace, logs the message under
 * MsgRecover and reports it through callback.onInterrupt. It emits nothing, so the collector gets
 * no further values.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

internal class RecoverAiGroupMsgErrorHandler(
    private val callback: MsgRecoverInterceptCallback
) : suspend (FlowCollector<List<AIGroupHistoryInfo>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<AIGroupHistoryInfo>>,
        throwable: Throwable
    ) {
        throwable.printStackTrace()
        val msg = "恢复AI群聊天记录出错:${throwable.message}"
        KLog.i("MsgRecover", msg)
        callback.onInterrupt(msg)
    }

}
