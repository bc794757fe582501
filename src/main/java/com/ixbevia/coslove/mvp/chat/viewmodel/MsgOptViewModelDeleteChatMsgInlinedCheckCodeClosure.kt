/*
 * Cold flow that unwraps parsed replies into their data strings, failing the collection on a reply
 * CheckCodeCollector rejects.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelDeleteChatMsgInlinedCheckCodeClosure(
    @JvmField
    val unsafeTransform: Flow<BaseHttpData<String>>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A rejected reply throws out of this collect call.
        unsafeTransform.collect(CheckCodeCollector<Any>(collector))
    }
}
