/*
 * Cold flow: on collect, it collects the source of inner JSON flows through a
 * ChatAndGroupParseCollector, so the first response of each inner flow becomes one
 * ChatAndGroupResult.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OtherReqInterceptorReqChatAndGroupListInlinedMapClosure(
    private val source: Flow<Flow<JSONObject?>>,
    private val owner: OtherReqInterceptor
) :
    Flow<OtherReqInterceptor.ChatAndGroupResult> {
    override suspend fun collect(collector: FlowCollector<OtherReqInterceptor.ChatAndGroupResult>) {
        source.collect(ChatAndGroupParseCollector<Flow<JSONObject?>>(collector, owner))
    }
}
