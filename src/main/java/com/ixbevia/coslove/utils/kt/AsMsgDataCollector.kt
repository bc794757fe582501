/*
 * Passes each JSON string downstream as the object that fastjson parseObject returns, cast to T;
 * malformed text makes emit throw.
 */
package com.ixbevia.coslove.utils.kt

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.flow.FlowCollector

class AsMsgDataCollector<T>(unsafeFlow: FlowCollector<T>) : FlowCollector<String> {
    private val unsafeFlow: FlowCollector<T>
    override suspend fun emit(value: String) {
        unsafeFlow.emit(
            JSON.parseObject(value) as T
        )
    }

    init {
        this.unsafeFlow = unsafeFlow
    }
}
