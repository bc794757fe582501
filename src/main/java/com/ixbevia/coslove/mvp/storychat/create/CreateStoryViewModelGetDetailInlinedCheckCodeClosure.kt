/*
 * Adapts an untyped flow into a JSONObject flow: each value goes through the check-code collector,
 * which validates the response and forwards its data.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailInlinedCheckCodeClosure(
    private val transformed: Flow<Any>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) =
        transformed.collect(CreateStoryViewModelGetDetailCheckCodeCollector(collector))

}
