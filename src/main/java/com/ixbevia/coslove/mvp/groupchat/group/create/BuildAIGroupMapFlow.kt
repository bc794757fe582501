/*
 * Turns a JSONObject flow into a String flow: each collect wraps the downstream collector in
 * BuildAIGroupMapCollector, which emits the url.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuildAIGroupMapFlow(
    private val unsafeTransform: Flow<com.alibaba.fastjson.JSONObject>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        unsafeTransform.collect(BuildAIGroupMapCollector(collector))
    }

}
