/*
 * Feeds each payload object into the EmojiManager registry through EmojiListMapCollector, emitting
 * Unit per payload or null when it lacks emojiList.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetEmojiListInlinedMapClosure(
    private val upstream: Flow<JSONObject>
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(EmojiListMapCollector(collector))
    }
}
