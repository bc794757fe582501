/*
 * Maps each upstream string to Unit through SubmitMapCollector. The callback receives the stored
 * content, not the emitted value, before Unit is emitted.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MsgReWriteViewModelSubmitInlinedMapClosure(private val unsafeTransform: Flow<String>, private val callback: (content: String) -> Unit, val content: String) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect(SubmitMapCollector(collector, callback, content))
    }
}
