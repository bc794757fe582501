/*
 * For each inner flow, takes its first JSONObject, parses it with interceptor.parseMessages, and
 * emits the resulting ParsedChatData downstream.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ProcessParsedCollector(
    private val collector: FlowCollector<LiveMsgInterceptor.ParsedChatData>,
    private val interceptor: LiveMsgInterceptor
) : FlowCollector<Flow<JSONObject>> {

    override suspend fun emit(value: Flow<JSONObject>) {
        // first() suspends until one element arrives and then cancels the inner flow. It throws
        // NoSuchElementException if the inner flow is empty.
        val data = value.first()
        val result = interceptor.parseMessages(data)
        collector.emit(result)
    }
}
