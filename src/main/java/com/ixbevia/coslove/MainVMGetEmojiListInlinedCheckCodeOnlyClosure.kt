/*
 * Wraps a flow of response wrappers so each is checked by EmojiListCodeCheckCollector and only its
 * data object goes on. A failed response surfaces as an exception from collect.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetEmojiListInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(EmojiListCodeCheckCollector(collector))
    }
}
