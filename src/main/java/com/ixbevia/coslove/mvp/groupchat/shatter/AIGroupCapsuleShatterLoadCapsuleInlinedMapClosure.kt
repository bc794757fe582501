/*
 * Turns a flow of JSON objects into a flow of history lists by collecting the source through a
 * LoadCapsuleMapCollector that wraps the downstream collector.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIGroupCapsuleShatterLoadCapsuleInlinedMapClosure(
    private val source: Flow<JSONObject>
) : Flow<List<AIGroupHistoryInfo>> {

    override suspend fun collect(collector: FlowCollector<List<AIGroupHistoryInfo>>) {
        // Each collect call re-collects the source with a fresh wrapper.
        source.collect(LoadCapsuleMapCollector(collector))
    }
}
