/*
 * Narrows an envelope flow to its data payloads; collecting it collects the source through
 * AiGroupCheckCodeCollector, so a failing envelope ends collection with an exception.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReqCapsuleDetailViewModelReqAiGroupDetailInlinedCheckCodeClosure(private val value: Flow<BaseHttpData<JSONObject>?>) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        value.collect(AiGroupCheckCodeCollector(collector))
    }
}
