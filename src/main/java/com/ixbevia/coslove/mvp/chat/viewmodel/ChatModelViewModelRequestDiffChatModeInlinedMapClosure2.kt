/*
 * For each content string, RequestDiffChatModeCallbackCollector clears the view model's in-flight
 * flag, passes the string to callback, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 回调结果并复位请求中标记 */
class ChatModelViewModelRequestDiffChatModeInlinedMapClosure2(
    private val source: Flow<String>,
    private val viewModel: ChatModelViewModel,
    private val callback: (String) -> Unit
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(RequestDiffChatModeCallbackCollector(collector, viewModel, callback))
    }
}
