/*
 * Adapts a flow of response wrappers into a flow of their JSON payloads by collecting the source
 * through CreateInfoCheckCodeCollector, which throws on a failed code.
 */
package com.ixbevia.coslove.mvp.capsule

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateInfoCheckCodeFlow(private val unsafeTransformFlow: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransformFlow.collect(CreateInfoCheckCodeCollector(collector))
    }


}
