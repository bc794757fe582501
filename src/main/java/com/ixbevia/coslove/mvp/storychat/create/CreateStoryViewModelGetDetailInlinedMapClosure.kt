/*
 * Turns an untyped flow into a StoryChatDetailInfo flow; each value goes through the map
 * collector, which parses the JSONObject into a detail.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.StoryChatDetailInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailInlinedMapClosure(
    private val transformed: Flow<Any>
) : Flow<StoryChatDetailInfo> {
    override suspend fun collect(collector: FlowCollector<StoryChatDetailInfo>) =
        transformed.collect(CreateStoryViewModelGetDetailMapCollector(collector))

}
