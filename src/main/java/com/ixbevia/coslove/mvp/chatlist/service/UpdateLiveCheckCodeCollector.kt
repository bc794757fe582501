/*
 * Unwraps a BaseHttpData response. Its data goes downstream when code is 0 or msg is the success
 * text; otherwise an IllegalArgumentException carrying msg is thrown.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST", "ObjectLiteralToLambda")
class UpdateLiveCheckCodeCollector<T>(
    private val unsafeFlow: FlowCollector<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a BaseHttpData throws ClassCastException here.
        value as BaseHttpData<*>
        if (!(value.code == 0 || value.msg == "成功")) {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        unsafeFlow.emit(value.data as T)
    }
}
