/*
 * Consumes each parsed page. The interceptor's per-page counters are reset first. A non-empty page
 * is handed to handlerPrivateMsg. An empty page means the sync is done: the elapsed time since
 * startTime is logged, the interceptor is reset, and the callback moves on.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MapToUnitCollector(
    private val downstream: FlowCollector<Unit>,
    private val interceptor: LiveMsgRecoverInterceptor,
    private val scope: CoroutineScope,
    private val callback: MsgRecoverInterceptCallback
) : FlowCollector<List<PrivateChatNote>> {
    override suspend fun emit(value: List<PrivateChatNote>) {
        // Counters start from zero on every page, so they only ever describe the page being
        // handled.
        interceptor.totalCount = 0
        interceptor.totalUnCount = 0
        if (value.isNotEmpty()) {
            interceptor.handlerPrivateMsg(value,scope,callback)
        } else {
            KLog.i(
                "MsgRecover",
                "真人聊天记录同步完成，耗时 = ${System.currentTimeMillis() - interceptor.startTime}"
            )
            interceptor.reset()
            callback.onNext(scope)
        }
        // Unit is emitted in both branches, so downstream sees one signal per page.
        downstream.emit(Unit)
    }

}
