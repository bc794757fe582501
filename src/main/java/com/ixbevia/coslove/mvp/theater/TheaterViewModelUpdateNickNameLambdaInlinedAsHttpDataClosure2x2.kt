/*
 * Works like the fastjson-first adapter, but wraps the caller's collector in
 * AsHttpDataGsonCollector, so each upstream string is parsed with Gson first. Nothing runs until
 * collect is called.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelUpdateNickNameLambdaInlinedAsHttpDataClosure2x2(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<String>
) : Flow<BaseHttpData<ConversationListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ConversationListBean>>) {
        upstream.collect(AsHttpDataGsonCollector(collector, asHttpDataGson))
    }
}
