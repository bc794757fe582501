/*
 * Wraps a flow of raw JSON strings so that collecting it parses each string through
 * ChatStatusGsonCollector, with Gson first and FastJson as the fallback, yielding
 * BaseHttpData<JSONObject> items.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 逻辑:
 * 使用Gson解析聊天状态数据, 解析异常时改用FastJson解析json
 */
internal class LiveChatStatusShatterGetChatStatusInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val downstream: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each collect call collects upstream again with a fresh parsing collector.
        upstream.collect(ChatStatusGsonCollector(collector, downstream))
    }
}
