/*
 * A cold flow that, on each collect, collects the string flow again and routes every item through
 * HttpDataGsonCollector, so downstream gets BaseHttpData parsed Gson-first.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  将接口返回的 json 转为 httpData，优先使用 Gson 解析
 * */
internal class HttpDataGsonFlow(
    private val unsafeTransform: Flow<String>,
    private val sourceFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>?> {

    /**
     * Each collect builds its own collector around the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        unsafeTransform.collect(HttpDataGsonCollector(collector, sourceFlow))
    }

}
