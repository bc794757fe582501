/*
 * Cold flow that runs the response-code check on each envelope from upstream by wrapping the
 * downstream collector.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验返回码：code 非 0 且 msg 不是「成功」时抛出 [IllegalArgumentException]，否则向下游发出 data。
 */
class BgVMAiGroupBackgroundListInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // An exception from the check ends this collect.
        upstream.collect(AiGroupCheckCodeCollector(collector))
    }
}
