/*
 * Turns a flow of BaseHttpData responses into a flow of their JSONObject payloads, with
 * StoryDetailDataCollector rejecting failed responses.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityGetStoryDetailInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // A rejected response throws inside emit, which ends this collect with that exception.
        upstream.collect(
            collector = StoryDetailDataCollector(
                downstream = collector
            )
        )
    }
}
