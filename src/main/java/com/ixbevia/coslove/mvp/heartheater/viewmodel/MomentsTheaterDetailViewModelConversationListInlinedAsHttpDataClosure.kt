/*
 * A cold flow: each collect runs the string source through ConversationListFastJsonCollector, so
 * each string is parsed FastJson-first and handed to the given collector as a BaseHttpData.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MomentsTheaterDetailViewModelConversationListInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val asHttpDataSource: Flow<String>,
) :
    Flow<BaseHttpData<ConversationListBean>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<ConversationListBean>>) {
        source.collect(
            ConversationListFastJsonCollector(
                collector,
                asHttpDataSource
            )
        )
    }
}
