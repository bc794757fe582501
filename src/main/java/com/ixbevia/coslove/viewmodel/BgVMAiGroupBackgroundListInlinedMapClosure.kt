/*
 * Cold flow stage that turns each JSONObject from upstream into a ChooseBgBean through
 * AiGroupParseCollector.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ChooseBgBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把 `JSONObject` 解析为 [ChooseBgBean]，Gson 失败时回退到 FastJson。
 */
class BgVMAiGroupBackgroundListInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
) : Flow<ChooseBgBean> {

    override suspend fun collect(collector: FlowCollector<ChooseBgBean>) {
        // A failure in both parsers propagates out of collect.
        upstream.collect(AiGroupParseCollector(collector))
    }
}
