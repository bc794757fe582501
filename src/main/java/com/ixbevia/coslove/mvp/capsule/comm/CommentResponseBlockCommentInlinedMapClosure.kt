/*
 * Acts as the success gate. A response with code 0 is emitted as Unit, and any other code throws
 * an IllegalArgumentException that carries the server msg and stops the flow.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseBlockCommentInlinedMapClosure(private val upstream: Flow<BaseHttpData<String>>) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<BaseHttpData<String>> {
            override suspend fun emit(value: BaseHttpData<String>) {
                when {
                    value.code == 0 -> Unit
                    else -> throw IllegalArgumentException(value.msg)
                }.run {
                    collector.emit(this)
                }
            }
        })
    }
}
