/*
 * Unpacks each upstream pair of unread counts and notes, passes both to the interceptor's
 * updateAndSortMessages, and emits the resulting list downstream.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.bean.MsgHistoryInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import kotlinx.coroutines.flow.FlowCollector

/**
 * AI聊天请求消息列表处理
 */

class ProcessMap2Collector<T>(
    private val `collector`: FlowCollector<List<MessageNote>>,
    private val `interceptor`: AIMsgInterceptor
) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
        // Upstream elements must be such pairs, and the generic parts are unchecked, so a wrong
        // content type fails later when the parts are used.
        val it: Pair<Map<String, Int>, List<MessageNote>>
            = value as Pair<Map<String, Int>, List<MessageNote>>
        //转换数据对象
        val unReadNumMap: Map<String, Int> = it.first
        //转换数据对象
        val msgNotes: List<MessageNote> = it.second
                   //处理消息列表
        val tmp: List<MessageNote> = interceptor.updateAndSortMessages(unReadNumMap, msgNotes)
        collector.emit(tmp)
    }
}
