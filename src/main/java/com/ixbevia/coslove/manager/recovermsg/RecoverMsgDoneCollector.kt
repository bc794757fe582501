/*
 * Consumes one page of recovered messages per emit and sends a Unit downstream after each page,
 * whether that page ended recovery or was handed on.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.RecoverMsg
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// An empty page ends the recovery; otherwise the page is handed to the interceptor.
class RecoverMsgDoneCollector<T>(private val collector: FlowCollector<Unit>,
                                 private val interceptor: AIMsgRecoverInterceptor,
                                 private val callback: MsgRecoverInterceptCallback,
                                 private val scope: CoroutineScope) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as List<RecoverMsg>
        // Both counters are zeroed on every page before either branch runs, so each page starts
        // from zero counts.
        interceptor.totalCount = 0
        interceptor.totalUnCount = 0
        if (value.isEmpty()) {
            KLog.i(
                "MsgRecover", "AI聊天记录同步完成，" +
                        "耗时 = ${System.currentTimeMillis() - interceptor.startTime}"
            )
            // The interceptor is reset before callback.onNext runs, so its state is already
            // cleared when the callback continues.
            interceptor.reset()
            callback.onNext(scope)
        } else {
            interceptor.handlerRecoverMsgList(scope, value, callback)
        }
        collector.emit(Unit)
    }
}
