/*
 * Unwraps a flow of BaseHttpData responses into their JSONObject data through CheckCodeCollector,
 * which throws on failed responses and so ends collection.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelSaveTheaterLambdaInlinedCheckCodeOnlyClosure4x1(
    private val upstream : Flow<Any?>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(CheckCodeCollector(collector))
    }
}
