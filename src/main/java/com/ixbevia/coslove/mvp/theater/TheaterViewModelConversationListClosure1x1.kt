/*
 * Collects each conversation list into the view model, keeps the previously current conversation
 * selected by matching its id, and publishes the chosen conversation through conversationLd.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.utils.config.LogUtils
import kotlinx.coroutines.flow.FlowCollector

/** Stores results from the conversation list and restores the current conversation. */
internal class TheaterViewModelConversationListClosure1x1(
    private val model: TheaterViewModel,
) : FlowCollector<ConversationListBean> {

    override suspend fun emit(value: ConversationListBean) {
        model.conversationList = value.list
        // The index defaults to the first entry and stays there when no id is stored or the id is
        // not found: with ids a, b, c, stored id b gives 1 and stored id z gives 0.
        model.currConversationIndex = 0
        if (!model.curConversationId.isNullOrEmpty()) {
            val position = model.conversationList.indexOfFirst {
                it.conversationId == model.curConversationId
            }
            if (position != -1) {
                model.currConversationIndex = position
            }
        }
        val currConversation = model.currConversation
        // When currConversation is null, the old id is kept for a later load.
        if (currConversation != null) {
            model.curConversationId = currConversation.conversationId
        }
        model.conversationLd.value = currConversation
        LogUtils.i("当前的对话id：" + model.curConversationId)
    }
}
