/*
 * Wraps a flow of raw response strings. Collecting it parses each string through
 * MainVMCommonConfigHttpDataCollector and passes the envelopes to the given collector.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetCommonConfigInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val asHttpDataGsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Parsing is lazy and runs only while this collect call drives upstream.
        return upstream.collect(
            MainVMCommonConfigHttpDataCollector<String>(
                collector,
                asHttpDataGsonFlow
            )
        )
    }
}
