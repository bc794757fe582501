package com.ixbevia.coslove.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

// Passes the response data on when the request succeeded, otherwise throws with the server message.
class CheckCodeOnlyCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a BaseHttpData throws ClassCastException here, before any code
        // check.
        value as BaseHttpData<*>
        // A zero code or the success message alone counts as success.
        if (value.code == 0 || "成功" == value.msg) {
            collector.emit(value.data as T)
        } else {
            throw IllegalArgumentException(if ("成功" == value.msg) "" else value.msg)
        }
    }
}
