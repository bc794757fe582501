/*
 * Turns a flow of raw JSON strings into BaseHttpData<JSONObject> by wrapping each collector in a
 * GsonHttpDataCollector, which tries Gson first and falls back to fastjson.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelSaveTheaterLambdaInlinedAsHttpDataClosure4x2(
    private val upstream : Flow<Any?>,
    private val gsonFlow : Flow<Any?>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(GsonHttpDataCollector(collector, gsonFlow))
    }
}
