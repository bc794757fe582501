/*
 * Checks each parsed response: code 0 emits Unit downstream, and any other code throws
 * IllegalArgumentException carrying msg, which stops the flow.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentUnitCollector<T>(
    private val collector: FlowCollector<Unit>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val httpData = value as BaseHttpData<*>
        if (httpData.code == 0) {
            collector.emit(Unit)
        } else {
            throw IllegalArgumentException(httpData.msg)
        }
    }
}
