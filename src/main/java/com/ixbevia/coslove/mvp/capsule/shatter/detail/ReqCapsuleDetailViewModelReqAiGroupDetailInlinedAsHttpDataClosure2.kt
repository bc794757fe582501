/*
 * Works like the FastJson-first adapter but tries Gson first and falls back to FastJson; each
 * collect re-collects the string flow through a new AiGroupHttpDataGsonCollector.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Json序列化处理
 */
class ReqCapsuleDetailViewModelReqAiGroupDetailInlinedAsHttpDataClosure2(
    private val value: Flow<String?>,
    private val asHttpDataGsonSource: Flow<BaseHttpData<JSONObject>?>
) : Flow<BaseHttpData<JSONObject>?> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        value.collect(
            AiGroupHttpDataGsonCollector(
                collector,
                asHttpDataGsonSource
            )
        )
    }
}
