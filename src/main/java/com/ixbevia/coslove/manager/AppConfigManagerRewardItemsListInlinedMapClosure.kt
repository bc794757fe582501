/*
 * Forwards each JSONObject unchanged while LogGiftListCollector logs it under the given source
 * label. Its input type matches the output of the check-code flow.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConfigManagerRewardItemsListInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    private val source: String
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(LogGiftListCollector(collector, source))
    }
}
