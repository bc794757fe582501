/*
 * Turns a stream of JSON strings into parsed response wrappers by collecting the upstream through
 * a new GsonHttpDataCollector for each collect call.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 包装任意 `Flow<String>`，将 JSON 字符串解析为 `Flow<BaseHttpData<SocketGenImageResultEvent>>`。
 *
 * 解析逻辑见 [GsonHttpDataCollector]。
 */
internal class GsonHttpDataFlow(
    private val upstream: Flow<String>,
    private val source: Flow<String>,
) : Flow<BaseHttpData<SocketGenImageResultEvent>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<SocketGenImageResultEvent>>) {
        // Nothing is read or parsed until a downstream collect starts.
        upstream.collect(GsonHttpDataCollector(collector, source))
    }
}
