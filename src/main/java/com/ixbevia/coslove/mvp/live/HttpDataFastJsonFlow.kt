/*
 * A cold flow that, on each collect, collects the string flow again and routes every item through
 * HttpDataFastJsonCollector, so downstream gets BaseHttpData parsed FastJson-first.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  将接口返回的 json 转为 httpData，优先使用 FastJson 解析
 * */
internal class HttpDataFastJsonFlow(
    private val unsafeTransform: Flow<String>,
    private val sourceFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>?> {

    /**
     * A new collector is built per collect call, so concurrent collections share no parse state.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        unsafeTransform.collect(HttpDataFastJsonCollector(collector, sourceFlow))
    }

}
