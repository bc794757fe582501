/*
 * Turns a flow of raw JSON strings into BaseHttpData<JSONObject> by wrapping each collector in a
 * FastJsonHttpDataCollector, which tries fastjson first and falls back to Gson.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelSaveTheaterLambdaInlinedAsHttpDataClosure4x1(
    private val upstream   : Flow<Any?>,
    private val fastJsonFlow : Flow<Any?>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(FastJsonHttpDataCollector(collector, fastJsonFlow))
    }
}
