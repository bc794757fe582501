/*
 * Relays each message batch from upstream as a bare Unit, after logging a completion banner and
 * advancing the callback. The list contents are never read, so downstream sees only how many
 * batches arrived.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgInterceptorProcessInlinedMapClosure5(
    private val upstream: Flow<List<MessageNote>>,
    private val callback: MsgRequestCallback,
    private val scope: CoroutineScope
) : Flow<Unit> {


    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { msgList ->
            KLog.i("MsgHistoryManager", "///////////////////////////////////////")
            KLog.i("MsgHistoryManager", "//请求真人聊天历史记录步骤完成")
            KLog.i("MsgHistoryManager", "//////////////////////////////////////")
            KLog.i("MsgHistoryManager", "")
            // This runs before emit, so the callback step happens before the downstream collector
            // receives the signal.
            callback.onNext(scope)
            collector.emit(Unit)
        }
    }

}
