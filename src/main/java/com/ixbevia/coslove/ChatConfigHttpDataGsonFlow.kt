/*
 * Turns a flow of JSON strings into BaseHttpData<ChatConfig> values. Each string goes through
 * ChatConfigHttpDataCollector, which parses with Gson and falls back to FastJson on failure.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 先用 Gson 解析上游的 JSON 字符串，失败时改用 FastJson。
 */
class ChatConfigHttpDataGsonFlow(
    private val upstream: Flow<String>,
    private val source: Flow<*>,
) : Flow<BaseHttpData<ChatConfig>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ChatConfig>>) {
        // A new collector is made for each collection, so separate collections share no parsing
        // state.
        upstream.collect(
            ChatConfigHttpDataCollector(
                collector,
                source
            )
        )
    }
}
