/*
 * Lazily turns each raw response string into a BaseHttpData<String> by delegating to
 * SwitchModelHttpDataCollector. fastJsonSource is only handed on to that collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** HTTP原始JSON解包：网络响应字符串 -> BaseHttpData<String> */
class ChatModelViewModelSwitchModelByClickMsgItemInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val fastJsonSource: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        source.collect(SwitchModelHttpDataCollector(collector, fastJsonSource))
    }
}
