package com.ixbevia.coslove.mvp.capsule

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps each response into its data payload, or throws so collection stops before anything
 * reaches the downstream.
 */
class CreateInfoCheckCodeCollector<T>(
    private val downStream: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: any other element type throws ClassCastException on emit.
        val result = value as BaseHttpData<JSONObject>
        // A non-zero code is only an error when the message does not report success
        if (result.code != 0 && result.msg != "成功") {
            // The exception message is the server's msg, which the error handler shows as a toast.
            throw IllegalArgumentException(if (result.msg == "成功") "" else result.msg)
        }
        downStream.emit(result.data)
    }

}
