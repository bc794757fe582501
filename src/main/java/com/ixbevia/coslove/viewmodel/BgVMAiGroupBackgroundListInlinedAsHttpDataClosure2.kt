/*
 * Flow stage whose collect subscribes to the string source through an AiGroupHttpDataCollector, so
 * nothing is parsed until a collector starts collecting.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把上游的 JSON 字符串解析为 `BaseHttpData<JSONObject>` 后发给下游。
 */
class BgVMAiGroupBackgroundListInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each collect call subscribes to upstream anew.
        upstream.collect(AiGroupHttpDataCollector(collector, asHttpDataGson))
    }
}
