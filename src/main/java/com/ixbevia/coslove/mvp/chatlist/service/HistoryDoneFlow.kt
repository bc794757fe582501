package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 历史记录请求完成后通知回调
 *
 */
class HistoryDoneFlow(
    private val upstream: Flow<List<MessageNote>>,
    private val callback: MsgRequestCallback,
    private val scope: CoroutineScope
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(HistoryDoneCollector(collector, callback, scope))
    }
}
