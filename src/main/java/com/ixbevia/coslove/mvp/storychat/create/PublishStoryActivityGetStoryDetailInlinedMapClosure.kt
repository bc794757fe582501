/*
 * Maps each JSONObject from upstream to a StoryChatDetailInfo through StoryDetailParsingCollector
 * and forwards it to the caller's collector.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityGetStoryDetailInlinedMapClosure (
    private val upstream: Flow<JSONObject>
) : Flow<StoryChatDetailInfo> {
    override suspend fun collect(collector: FlowCollector<StoryChatDetailInfo>) {
        // Parsing runs inside upstream's emit, so a parse failure propagates back through
        // upstream.
        upstream.collect(StoryDetailParsingCollector(
            downstream = collector
        ))
    }
}
