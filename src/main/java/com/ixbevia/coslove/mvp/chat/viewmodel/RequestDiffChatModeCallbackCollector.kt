/*
 * Last stage of the diff-mode chain: it runs side effects for each string and signals downstream
 * with Unit.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RequestDiffChatModeCallbackCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: ChatModelViewModel,
    private val callback: (String) -> Unit
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The flag is reset before the callback runs, so the callback sees it cleared, and a
        // callback that throws still leaves it false.
        viewModel.isRequestDiffChatModeIng = false
        callback(value)
        collector.emit(Unit)
    }
}
