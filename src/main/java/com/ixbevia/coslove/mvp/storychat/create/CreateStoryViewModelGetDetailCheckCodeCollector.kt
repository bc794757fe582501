package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailCheckCodeCollector<T>(
    private val unsafeFlow: FlowCollector<T>
) : FlowCollector<Any> {
    // Passes on the response data, failing when neither the code nor the message reports success
    override suspend fun emit(value: Any) {
        // Any value that is not a BaseHttpData fails here with a ClassCastException before the
        // code check runs.
        val response = value as BaseHttpData<T>
        if (response.code != 0 && response.msg != "成功") {
            // The thrown message is the server message, which can be null and then yields an
            // exception without a message.
            throw IllegalArgumentException(if (response.msg == "成功") "" else response.msg)
        }
        unsafeFlow.emit(response.data as T)
    }

}
