package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each user chat list response of [src] to [Unit] after parsing it.
 */
internal class UserChatListMapFlow(private val src: Flow<Flow<JSONObject?>>, private val interceptor: OtherReqInterceptor) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // One collector is shared across all inner flows that [src] emits, and each inner flow is
        // consumed in turn.
        src.collect(UserChatListMapCollector<Flow<JSONObject?>>(collector, interceptor))
    }
}
