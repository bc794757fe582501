/*
 * Routes each value of the wrapped flow through SpyChatMindMapCollector, which updates the given
 * dialog and emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatXinYuDialogSpyChatMindInlinedMapClosure(private val flow: Flow<Any?>,private val dialog: AIChatXinYuDialog):Flow<Unit>{

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(SpyChatMindMapCollector(collector,dialog))
    }
}
