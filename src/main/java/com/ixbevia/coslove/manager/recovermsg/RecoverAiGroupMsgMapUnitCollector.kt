/*
 * Acts on each page list. A non-empty list goes to the interceptor's handler. An empty list marks
 * recovery as finished: it logs the elapsed time, resets the interceptor and calls
 * callback.onNext.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 处理
 * 将二手 Flow Value 处理之后 赋值 到 thisUnsafeFlow 中
 */
internal class RecoverAiGroupMsgMapUnitCollector<T>(
    private val thisUnsafeFlow: FlowCollector<Unit>,
    private val interceptor: AIGroupMsgRecoverInterceptor,
    private val scope: CoroutineScope,
    private val callback: MsgRecoverInterceptCallback
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val list = value as List<AIGroupHistoryInfo>

        // The per-page counters are zeroed before any handling, so they never carry over from the
        // previous page.
        interceptor.totalCount = 0//将 临时数据 清空
        interceptor.totalUnCount = 0

        if (list.isNotEmpty()) {
            // 处理本次拉取到的消息
            interceptor.handlerAiGroupMsg(list, scope, callback)

        } else {
            KLog.i(
                "MsgRecover", "AI群聊天记录同步完成，" +
                        "耗时 = ${(System.currentTimeMillis() - interceptor.startTime)}"
            )
            interceptor.reset()
            callback.onNext(scope)
        }
        // Unit is emitted in both branches, once per page.
        thisUnsafeFlow.emit(Unit)
    }
}
