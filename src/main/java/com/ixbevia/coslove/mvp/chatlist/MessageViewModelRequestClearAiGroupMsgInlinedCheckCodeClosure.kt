/*
 * Turns a flow of responses into a flow of their data, with failing responses surfacing as
 * exceptions from collect.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageViewModelRequestClearAiGroupMsgInlinedCheckCodeClosure(private val source: Flow<BaseHttpData<String>>):Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ClearAiGroupMsgCheckCodeCollector(collector))
    }
}
