/*
 * A cold flow: each collect runs the string source through ConversationListGsonCollector, so every
 * string is parsed Gson-first before it reaches the given collector, and nothing is parsed until
 * collect is called.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MomentsTheaterDetailViewModelConversationListInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val asHttpDataSource: Flow<String>,
) :
    Flow<BaseHttpData<ConversationListBean>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<ConversationListBean>>) {
        source.collect(
            ConversationListGsonCollector(
                collector,
                asHttpDataSource
            )
        )
    }
}
