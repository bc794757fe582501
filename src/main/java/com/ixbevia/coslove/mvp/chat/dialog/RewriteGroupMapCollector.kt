/*
 * Maps each success string to Unit after calling callback with the stored content, and discards
 * the incoming value itself.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * 流成功处理：以 content 执行回调，再发出 Unit
 */
class RewriteGroupMapCollector(
    private val collector: FlowCollector<Unit>,
    private val callback: (String) -> Unit,
    private val content: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The callback runs first, so if it throws, no Unit is emitted.
        callback(content)
        return collector.emit(Unit)
    }
}
