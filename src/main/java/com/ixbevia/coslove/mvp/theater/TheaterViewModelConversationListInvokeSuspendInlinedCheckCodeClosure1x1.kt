/*
 * Unwraps each parsed response from source into its ConversationListBean payload. A failed
 * response stops the flow with an IllegalArgumentException that carries the server message.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Validates the API response code and unwraps [ConversationListBean]. */
class TheaterViewModelConversationListInvokeSuspendInlinedCheckCodeClosure1x1(
    private val source: Flow<BaseHttpData<ConversationListBean>>,
) : Flow<ConversationListBean> {
    override suspend fun collect(collector: FlowCollector<ConversationListBean>) {
        source.collect { value ->
            if (value.code != 0 && value.msg != "成功") {
                // A response passes when code is 0 or msg equals the literal. For example, code
                // 500 with any other msg throws with that msg.
                throw IllegalArgumentException(if (value.msg != "成功") value.msg else "")
            }
            collector.emit(value.data)
        }
    }
}
