/*
 * Wraps a flow of parsed responses so that collecting it checks each response's status through
 * ChatStatusCodeCheckCollector and yields only the data objects.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 逻辑:
 * 检查聊天状态数据的状态码
 */
internal class LiveChatStatusShatterGetChatStatusInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject?> {

    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        // A failed status throws here and ends the collection.
        upstream.collect(ChatStatusCodeCheckCollector(collector))
    }
}
