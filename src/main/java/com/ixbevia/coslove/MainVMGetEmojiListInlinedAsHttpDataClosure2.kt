/*
 * First stage of the emoji list chain. It wraps a flow of raw response strings, and on collect
 * each string is parsed into a BaseHttpData by EmojiListHttpDataCollector.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetEmojiListInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val flow: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) =
        upstream.collect(EmojiListHttpDataCollector(collector, flow))
}
