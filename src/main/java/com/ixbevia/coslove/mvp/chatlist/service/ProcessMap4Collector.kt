/*
 * Marks the end of the history request chain: for each upstream element it logs completion, calls
 * onNext on the callback with the scope, then emits Unit.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProcessMap4Collector<T>(
    private val `collector`: FlowCollector<Unit>,
    private val `callback`: MsgRequestCallback,
    private val `scope`: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
        KLog.i("MsgHistoryManager", "///////////////////////////////////////")
        KLog.i("MsgHistoryManager", "//请求AI聊天历史记录步骤完成")
        KLog.i("MsgHistoryManager", "//////////////////////////////////////")
        KLog.i("MsgHistoryManager", "")
        // onNext runs before the downstream emit, so the callback sees completion first.
        callback.onNext(`scope`)
        collector.emit(Unit)
    }
}
