/*
 * Checks each parsed response and reduces it to a Unit signal: code 0 emits Unit, and any other
 * code throws with the server's msg, which ends the flow.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteReplyInlinedMapClosure(
    private val upstream: Flow<BaseHttpData<String>>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<BaseHttpData<String>> {
            override suspend fun emit(value: BaseHttpData<String>) {
                // For example, a response with code 1001 emits nothing and fails the collection
                // with its msg as the exception message.
                if (value.code != 0) throw IllegalArgumentException(value.msg)
                collector.emit(Unit)
            }
        })
    }
}
