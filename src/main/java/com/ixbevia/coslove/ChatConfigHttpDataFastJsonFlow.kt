/*
 * Adapts a flow of JSON strings into a flow of BaseHttpData<ChatConfig> by collecting upstream
 * through ChatConfigHttpDataCollector. That collector parses with Gson first and falls back to
 * FastJson.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游的 JSON 字符串解析为 BaseHttpData<ChatConfig>。
 */
class ChatConfigHttpDataFastJsonFlow(
    private val upstream: Flow<String>,
    private val source: Flow<*>,
) : Flow<BaseHttpData<ChatConfig>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ChatConfig>>) {
        // Upstream runs only when this flow is collected, and each collection collects upstream
        // again.
        upstream.collect(
            ChatConfigHttpDataCollector(
                collector,
                source
            )
        )
    }
}
