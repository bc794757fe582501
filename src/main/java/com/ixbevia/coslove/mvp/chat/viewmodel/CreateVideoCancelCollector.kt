/*
 * For each upstream value, whatever its content, logs a fixed message, clears the model's
 * currCreateVideoMsgId and then emits one Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class CreateVideoCancelCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: ChatBottomViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        KLog.i("ChatBottomViewModel", "\u53d6\u6d88\u751f\u6210\u89c6\u9891\u6210\u529f")
        model.currCreateVideoMsgId = ""
        collector.emit(Unit)
    }
}
