/*
 * Unwraps each BaseHttpData into its data for the wrapped collector, throwing
 * IllegalArgumentException with msg when the response counts as failed.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<BaseHttpData<T>> {
    override suspend fun emit(value: BaseHttpData<T>) {
        // A response fails only when code is nonzero and msg is not "成功": code 5 with msg "成功"
        // still passes, while code 5 with msg "busy" throws with "busy".
        value.takeIf { it.code != 0 && it.msg != "成功" }?.run {
            throw IllegalArgumentException(if ("成功" == msg) "" else msg)
        }
        // The data is passed on even when it is null
        @Suppress("UNCHECKED_CAST")
        collector.emit(value.data as T)
    }
}
