/*
 * Wraps a flow of JSON objects as a flow of strings, emitting each object's id through
 * SaveTheaterIdCollector as it arrives.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelSaveTheaterLambdaInlinedMapClosure4x1(private val upstream: Flow<JSONObject>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SaveTheaterIdCollector(collector))
    }
}
