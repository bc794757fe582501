/*
 * Wraps a flow of HTTP envelopes so that collecting it yields only their data objects, with
 * AiGroupInfoCheckCodeCollector doing the check; a failure envelope ends collection with an
 * exception.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoCheckCodeFlow(
    private val source: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(
            AiGroupInfoCheckCodeCollector(
                collector,
            )
        )
    }
}
