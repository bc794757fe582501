package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新并排序消息后发送给下游
 *
 */
class HistoryMessagesCollector<T>(
    private val downstream: FlowCollector<List<MessageNote>>,
    private val interceptor: AIGroupInterceptor) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val details = value as Pair<Map<String, Int>,List<MessageNote>>
        val unReadNumMap = details.first
        val data = details.second
        downstream.emit(interceptor.updateAndSortMessages(unReadNumMap,data))
    }
}
