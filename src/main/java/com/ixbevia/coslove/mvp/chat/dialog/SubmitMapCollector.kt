/*
 * Side-effect step: each upstream emission calls the callback with the fixed content, ignores the
 * emitted value, and then emits Unit.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import kotlinx.coroutines.flow.FlowCollector

internal class SubmitMapCollector(
    private val collector: FlowCollector<Unit>,
    private val callback: (content: String) -> Unit,
    val content: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        callback(content)
        collector.emit(Unit)
    }
}
