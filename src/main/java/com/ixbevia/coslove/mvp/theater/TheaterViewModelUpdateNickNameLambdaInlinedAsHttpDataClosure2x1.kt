/*
 * A cold Flow that, when collected, collects the string upstream and wraps the caller's collector
 * in AsHttpDataFastJsonCollector. Each string therefore reaches the caller as a parsed
 * BaseHttpData<ConversationListBean>.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelUpdateNickNameLambdaInlinedAsHttpDataClosure2x1(
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<ConversationListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ConversationListBean>>) {
        upstream.collect(AsHttpDataFastJsonCollector(collector, asHttpDataFastJson))
    }
}
