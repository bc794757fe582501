/*
 * Reads releaseSeconds, status and tips from each chat-status JSONObject, stores status on the
 * shared LiveChatStatusShatter, and emits the three values as a Triple.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * 逻辑:
 * 映射聊天状态数据, 并更新聊天状态
 */
internal class ChatStatusMappedCollector<T>(
    private val collector: FlowCollector<Triple<Long, Int, String>>,
    private val shatter: LiveChatStatusShatter
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as JSONObject

        val delaySeconds = value.getLongValue("releaseSeconds")
        val status = value.getIntValue("status")
        val tips = value.getString("tips")

        // The status is set before emitting, so downstream code already sees the new chatStatus
        // when the Triple arrives.
        shatter.chatStatus = status
        collector.emit(Triple(delaySeconds, status, tips))
    }
}
