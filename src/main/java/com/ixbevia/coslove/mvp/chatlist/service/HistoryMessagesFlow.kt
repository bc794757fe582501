package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据未读数更新并排序消息
 *
 */
class HistoryMessagesFlow(
    private val upstream: Flow<Pair<Map<String, Int>,List<MessageNote>>> ,
    private val interceptor: AIGroupInterceptor
) : Flow<List<MessageNote>> {

    override suspend fun collect(collector: FlowCollector<List<MessageNote>>) {
        upstream.collect(HistoryMessagesCollector(collector, interceptor))
    }
}
