/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<String?>. It parses with Gson
 * first and falls back to fastjson.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开红包http请求Gson解析json流
 */
class WorldRedPacketShatterOpenRedPacketInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String?>,
    private val asHttpDataGsonFlow: Flow<*>
) : Flow<BaseHttpData<String?>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String?>>) {
        // Each call to collect starts a new collection of unsafeTransform, using a new
        // OpenRedPacketGsonCollector that wraps the caller's collector.
        unsafeTransform.collect(
            OpenRedPacketGsonCollector(
                collector,
                asHttpDataGsonFlow
            )
        )
    }
}
