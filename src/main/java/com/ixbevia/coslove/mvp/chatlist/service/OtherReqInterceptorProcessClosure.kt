/*
 * Completion step for the concurrent requests: it takes the collector and a possible cause, writes
 * a banner to the log, then hands the scope to the callback's onNext.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class OtherReqInterceptorProcessClosure(
    private val callback: MsgRequestCallback,
    private val scope: CoroutineScope
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, cause: Throwable?) {
        KLog.i("MsgHistoryManager", "///////////////////////////////////////")
        KLog.i("MsgHistoryManager", "//并发请求其他接口请求成功")
        KLog.i("MsgHistoryManager", "///////////////////////////////////////")
        KLog.i("MsgHistoryManager", "")
        // This is reached whatever the cause, so the callback moves on after success or failure.
        callback.onNext(scope)
    }
}
