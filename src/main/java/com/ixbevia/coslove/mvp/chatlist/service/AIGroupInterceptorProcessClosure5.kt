/*
 * Error handler for the history-fetch flow: it logs the failure message and then hands control to
 * the callback's next step with the same scope. It emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AIGroupInterceptorProcessClosure5(
    private val callback: MsgRequestCallback,
    private val scope: CoroutineScope
) : suspend (FlowCollector<List<MessageNote>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<MessageNote>>, e: Throwable) {

        KLog.e("MsgHistoryManager", "拉历史记录失败: ${e.message}")
        callback.onNext(scope)
    }
}
