/*
 * Adapts a flow of raw JSON strings into parsed envelopes, FastJson first with Gson as fallback;
 * each collect re-collects the string flow through a new AiGroupHttpDataFastJsonCollector, so
 * nothing runs until collected.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Json序列化处理
 */
class ReqCapsuleDetailViewModelReqAiGroupDetailInlinedAsHttpDataClosure(
    private val value: Flow<String?>,
    private val asHttpDataFastJsonSource: Flow<BaseHttpData<JSONObject>?>
) : Flow<BaseHttpData<JSONObject>?> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        value.collect(
            AiGroupHttpDataFastJsonCollector(
                collector,
                asHttpDataFastJsonSource
            )
        )
    }
}
