package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打印完成日志并通知回调
 *
 */
class HistoryDoneCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val callback: MsgRequestCallback,
    private val scope: CoroutineScope,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        KLog.i("MsgHistoryManager","///////////////////////////////////////")
        KLog.i("MsgHistoryManager","//请求AI群聊天历史记录完成")
        KLog.i("MsgHistoryManager","//////////////////////////////////////")
        KLog.i("MsgHistoryManager","")
        //通知回调进行下一步
        callback.onNext(scope)
        downstream.emit(Unit)
    }
}
