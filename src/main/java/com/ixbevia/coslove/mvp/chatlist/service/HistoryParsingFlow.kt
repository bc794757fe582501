package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游的接口数据解析为AI群历史消息
 *
 */
class HistoryParsingFlow(
    private val upstream: Flow<Flow<JSONObject>>,
    private val interceptor: AIGroupInterceptor
) : Flow<Map<String, List<AIGroupHistoryInfo>>> {

    override suspend fun collect(collector: FlowCollector<Map<String, List<AIGroupHistoryInfo>>>) {
        upstream.collect(HistoryParsingCollector(collector,interceptor))
    }
}
