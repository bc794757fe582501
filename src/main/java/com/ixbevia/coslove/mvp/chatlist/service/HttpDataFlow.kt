package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将接口返回的字符串转换为BaseHttpData
 *
 */
class HttpDataFlow(
    private val upstream: Flow<String>,
    private val source: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(HttpDataCollector(collector,source))
    }
}
