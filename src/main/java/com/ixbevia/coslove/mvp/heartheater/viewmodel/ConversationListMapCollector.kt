/*
 * Receives each unwrapped conversation list and logs every entry's id and content under one tag.
 * It then publishes the list to the view model and emits Unit, so the next stage learns only that
 * a list arrived.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationListMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val plotId: String,
    private val viewModel: MomentsTheaterDetailViewModel,
    private val fromUpdateNickName: Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as ConversationListBean
        KLog.i("剧场式", "----------------")
        KLog.i("剧场式", "情节 ${plotId} 对话列表：")
        it.list.forEach {
            KLog.i(
                "剧场式",
                "id=${it.conversationId} 内容=${it.contentObj?.content}"
            )
        }
        KLog.i("剧场式", "----------------")
        // The pair puts fromUpdateNickName first, so observers get the flag together with the
        // list.
        viewModel.conversationLd.value = fromUpdateNickName to it
        collector.emit(Unit)
    }
}
