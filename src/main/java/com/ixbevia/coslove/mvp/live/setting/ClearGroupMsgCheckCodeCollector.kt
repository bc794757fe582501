package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

// Unwraps the response data, or throws with the server message when the response reports a failure.
class ClearGroupMsgCheckCodeCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        // Every upstream value must be a BaseHttpData; any other type fails here with a
        // ClassCastException before the code check.
        value as BaseHttpData<*>
        if (value.code == 0 || value.msg == "成功"){
            downstream.emit(value.data as T)
        }else{
            // Only reached when msg differs from "成功", so the exception message is always the
            // server msg, which may be null.
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }
}
