package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {
    // Rejects responses with a non-zero code unless the message reports success, otherwise passes the payload on
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A non-BaseHttpData value fails here with ClassCastException, so the upstream must emit
        // only response wrappers.
        val data = value as BaseHttpData<*>
        if (data.code != 0 && data.msg != "成功") {
            // The ternary's first branch is unreachable, so the exception always carries msg.
            throw IllegalArgumentException(if (data.msg == "成功") "" else data.msg)
        }
        collector.emit(data.data as T)
    }
}
