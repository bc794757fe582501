/*
 * Emits Unit for each response whose code is 0; any other code throws IllegalArgumentException
 * carrying the response's msg, which stops collection with that error.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentResponseBlockCommentReplyInlinedMapClosure(
    private val unsafeTransform: Flow<BaseHttpData<String>>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect { value ->
            if (value.code != 0) {
                throw IllegalArgumentException(value.msg)
            }
            collector.emit(Unit)
        }
    }
}
