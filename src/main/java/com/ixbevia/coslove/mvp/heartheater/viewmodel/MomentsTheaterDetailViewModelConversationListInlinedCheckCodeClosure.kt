/*
 * Wraps a flow of parsed responses so that collecting it applies
 * ConversationListCheckCodeCollector, which yields only ConversationListBean payloads and fails on
 * the first response counted as an error.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MomentsTheaterDetailViewModelConversationListInlinedCheckCodeClosure(private val source: Flow<BaseHttpData<ConversationListBean>>) :
    Flow<ConversationListBean> {

    override suspend fun collect(collector: FlowCollector<ConversationListBean>) {
        source.collect(ConversationListCheckCodeCollector(collector))
    }
}
