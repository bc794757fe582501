/*
 * Wraps a string flow so each collected string is parsed by SwitchChatModeFastJsonCollector into
 * BaseHttpData<JSONObject> and passed downstream, with the source recollected on every collect
 * call.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelSwitchChatModeInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val jsonSource: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(SwitchChatModeFastJsonCollector(collector, jsonSource))
    }
}
