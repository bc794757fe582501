/*
 * Turns an untyped upstream flow into BaseHttpData<String> items by passing each item to a
 * StringGsonHttpDataCollector built around the downstream collector and the source flow.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 使用Gson进行Json转模型
 *
 * 先尝试使用Gson解析, 解析失败采用 FastJson 继续解析
 */
class GsonHttpDataFlow(
    private val upstream: Flow<Any?>,
    val source: Flow<Any?>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(StringGsonHttpDataCollector(collector, source))
    }
}
