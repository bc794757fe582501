/*
 * Unwraps each BaseHttpData into its ChatShareConfig for the downstream collector, and throws for
 * a failed response, which also ends the upstream collect.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class AiGroupCheckCodeCollector<T>(
    private val collector: FlowCollector<ChatShareConfig>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as BaseHttpData<ChatShareConfig>
        // A response is rejected only when both checks fail, so code 5 with msg "成功" still passes
        // its data through.
        if (result.code != 0 && !result.msg.equals("成功")) {
            throw IllegalArgumentException(if (result.msg.equals("成功")) "" else result.msg)
        }
        collector.emit(result.data)
    }
}
