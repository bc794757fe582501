/*
 * Turns each upstream success string into one Unit by routing it through RewriteGroupMapCollector,
 * which calls callback with the fixed content rather than the received string.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform 操作符 — 成功后执行回调
 */
class MsgReWriteViewModelRewriteGroupInlinedMapClosure(
    private val upstream: Flow<String>,
    private val callback: (String) -> Unit,
    private val content: String
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(RewriteGroupMapCollector(collector, callback, content))
    }
}
