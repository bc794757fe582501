/*
 * A flow that, when collected, collects unsafeTransform. It turns each upstream element into one
 * callBack call and emits the result, or null.
 */
package com.ixbevia.coslove.mvp.chatlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageViewModelDeleteRoleMsgInlinedMapClosure(
    private val unsafeTransform: Flow<Any?>,
    private val callBack: (() -> Unit)?
) : Flow<Unit?> {

    override suspend fun collect(collector: FlowCollector<Unit?>) {
        unsafeTransform.collect(DeleteRoleMsgMapCollector(collector, callBack))
    }
}
