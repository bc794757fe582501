/*
 * Lazily chains a string flow into the Gson-first parser: each collect call collects source again
 * with a fresh collector that forwards parsed results to the given collector.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadCapsuleAsHttpDataGsonFlow(
    private val source: Flow<String>,

    private val receiver: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(
            LoadCapsuleAsHttpDataGsonCollector(
                collector,
                receiver
            )
        )
    }
}
