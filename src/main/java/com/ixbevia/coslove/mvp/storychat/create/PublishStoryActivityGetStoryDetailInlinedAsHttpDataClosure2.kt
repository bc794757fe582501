/*
 * Wraps a flow of raw response strings so that, when collected, each string is decoded into a
 * BaseHttpData<JSONObject> by StoryDetailHttpDataCollector and passed on to the caller's
 * collector.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityGetStoryDetailInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val httpSource: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Nothing is read from upstream until collect runs, and each collect call starts upstream
        // again.
        upstream.collect(
            collector = StoryDetailHttpDataCollector(
                downstream = collector,
                source = httpSource
            )
        )
    }
}
