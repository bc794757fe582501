/*
 * Stores the list from each successful response (code 0) into the view model's conversationList,
 * then emits Unit either way, so later steps still run when the request failed.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class MapConversationListCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val viewModel: TheaterViewModel
) : FlowCollector<BaseHttpData<ConversationListBean>> {
    override suspend fun emit(value: BaseHttpData<ConversationListBean>) {
        if (0 == value.code) {
            viewModel.conversationList = value.data.list
        }

        unsafeFlow.emit(Unit)
    }
}
