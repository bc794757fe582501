/*
 * Checks an envelope's status and then unwraps it, so only the data field, cast to T, reaches the
 * wrapped collector.
 */
package com.ixbevia.coslove.utils.kt

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeDataCollector<T>(unsafeFlow: FlowCollector<T>) :
    FlowCollector<BaseHttpData<Any>> {
    private val unsafeFlow: FlowCollector<T>
    override suspend fun emit(value: BaseHttpData<Any>) {
        // Throws only when both tests hold; code 1 with the literal msg passes, and code 0 passes
        // with any msg.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        unsafeFlow.emit(value.data as T)
    }

    init {
        this.unsafeFlow = unsafeFlow
    }
}
