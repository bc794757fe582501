/*
 * Wraps a chat-and-group flow so that collecting it sends every result through
 * ChatAndGroupInterestCollector. That collector stores or refreshes the interest-group note and
 * then forwards the result to the given collector.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 处理 兴趣圈子

class OtherReqInterceptorReqChatAndGroupListInlinedMapClosure3(
    private val flow: Flow<OtherReqInterceptor.ChatAndGroupResult>,
    private val interceptor: OtherReqInterceptor
) : Flow<OtherReqInterceptor.ChatAndGroupResult> {
    override suspend fun collect(collector: FlowCollector<OtherReqInterceptor.ChatAndGroupResult>) {
        flow.collect(
            ChatAndGroupInterestCollector(collector, interceptor)
        )
    }
}
