/*
 * Maps each upstream user-info JSONObject to a CharacterInfo for memberId. The mapping, storage
 * and emission are all delegated to the map collector.
 */
package com.ixbevia.coslove.manager.db

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CharacterManagerRequestUserInfoInlinedMapClosure(
    private val unsafeTransform: Flow<JSONObject>,
    private val memberId: String
) : Flow<CharacterInfo> {
    override suspend fun collect(collector: FlowCollector<CharacterInfo>) {
        unsafeTransform.collect(CharacterManagerRequestUserInfoMapCollector(collector, memberId))
    }
}
