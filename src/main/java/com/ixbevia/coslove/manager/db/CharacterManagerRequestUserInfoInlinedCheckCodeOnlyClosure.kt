/*
 * Feeds upstream BaseHttpData envelopes through the code-checking collector. Collectors receive
 * only data payloads, and a failed response surfaces as an exception during collect.
 */
package com.ixbevia.coslove.manager.db

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CharacterManagerRequestUserInfoInlinedCheckCodeOnlyClosure(
    private val unsafeTransform: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransform.collect(CharacterManagerRequestUserInfoCheckCodeOnlyCollector(collector))
    }
}
