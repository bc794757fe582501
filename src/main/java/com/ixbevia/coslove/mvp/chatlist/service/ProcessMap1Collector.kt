/*
 * Treats each upstream element as a flow of JSON results, reads only its first value, and emits
 * the interceptor's parsed map of history entries downstream.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.ixbevia.coslove.bean.MsgHistoryInfo

class ProcessMap1Collector<T>(
    private val `collector` : FlowCollector<Map<String, List<MsgHistoryInfo>>>,
    private val `interceptor`: AIMsgInterceptor
) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
        val it: Flow<JSONObject>
            = value as Flow<JSONObject>

                  //解析对话请求请求结果数据
        val result: JSONObject = it.first()
        // The first() call above suspends for one value, and an empty inner flow throws before
        // parsing starts.
        val map1: Map<String, List<MsgHistoryInfo>> = interceptor.parseMessages(result)
        collector.emit(map1)
    }
}
