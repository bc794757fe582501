/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<String?>. It parses with
 * fastjson first and falls back to Gson.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开红包http请求快速解析json数据流
 */
class WorldRedPacketShatterOpenRedPacketInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String?>,
    private val asHttpDataFastJsonFlow: Flow<*>
) : Flow<BaseHttpData<String?>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String?>>) {
        // Each call to collect starts a new collection of unsafeTransform, using a new
        // OpenRedPacketFastJsonCollector that wraps the caller's collector.
        unsafeTransform.collect(
            OpenRedPacketFastJsonCollector(
                collector,
                asHttpDataFastJsonFlow
            )
        )
    }
}
