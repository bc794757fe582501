/*
 * Each upstream value is sent to the shatter's chat status handler, and then one Unit is emitted
 * downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import kotlinx.coroutines.flow.FlowCollector

class ChatStatusCollector<T> constructor(
    private val collector: FlowCollector<Unit>,
    private val shatter: LiveChatStatusShatter
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // 处理接收到的值
        val (chatId, status, data) = value as Triple<Long, Int, String>
        shatter.handlerChatStatus(chatId, status, data)
        // Unit is emitted only after the handler returns, so downstream runs once for each status
        // handled.
        collector.emit(Unit)

    }
}
