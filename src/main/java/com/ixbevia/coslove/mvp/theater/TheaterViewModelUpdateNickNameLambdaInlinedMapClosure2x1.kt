/*
 * When collected, feeds each parsed response from upstream through MapConversationListCollector,
 * which updates the view model's conversation list on success. The resulting Unit signals pass on
 * to the caller's collector.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelUpdateNickNameLambdaInlinedMapClosure2x1(
    private val upstream: Flow<BaseHttpData<ConversationListBean>>,
    private val viewModel: TheaterViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MapConversationListCollector(collector, viewModel))
    }
}
