/*
 * Unwraps each BaseHttpData by passing its data payload downstream on success and failing the flow
 * with an IllegalArgumentException otherwise.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector<T>(private val unsafeFlow: FlowCollector<StoneInfo?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<StoneInfo?>
        // Either test alone counts as success, and a null data is still emitted.
        if (it.code == 0 || it.msg == "成功") {
            unsafeFlow.emit(it.data)
        } else {
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
    }
}
