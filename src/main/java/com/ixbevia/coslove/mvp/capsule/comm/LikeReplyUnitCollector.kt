/*
 * Passes a Unit downstream only when the response code is 0; any other code throws
 * IllegalArgumentException with the server's msg, which fails the flow.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class LikeReplyUnitCollector(private val collector: FlowCollector<Unit>) :
    FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        if (value.code == 0) collector.emit(Unit) else throw IllegalArgumentException(value.msg)
    }
}
