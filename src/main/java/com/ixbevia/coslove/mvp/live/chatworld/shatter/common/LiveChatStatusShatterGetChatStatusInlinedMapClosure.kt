/*
 * Wraps a flow of chat-status data objects so that collecting it maps each one into a Triple
 * through ChatStatusMappedCollector, updating the given shatter's chatStatus along the way.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 逻辑:
 * 映射聊天状态数据
 */
internal class LiveChatStatusShatterGetChatStatusInlinedMapClosure(
    private val upstream: Flow<JSONObject?>,
    private val shatter: LiveChatStatusShatter
) : Flow<Triple<Long, Int, String>> {

    override suspend fun collect(collector: FlowCollector<Triple<Long, Int, String>>) {
        upstream.collect(ChatStatusMappedCollector(collector, shatter))
    }
}
