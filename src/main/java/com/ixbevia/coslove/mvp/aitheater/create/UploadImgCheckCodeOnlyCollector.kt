package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class UploadImgCheckCodeOnlyCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {

    /**
     * A failing code ends the flow with IllegalArgumentException carrying the server message.
     */
    override suspend fun emit(value: T) {
        // Any value that is not a BaseHttpData throws ClassCastException here, ending the flow.
        value as BaseHttpData<*>

        // A response counts as successful when the code is 0 or the message reads "成功"
        when {
            value.code == 0 -> Unit
            value.msg == "成功" -> Unit
            // This branch is never reached, since the same message already matched the line above.
            value.msg == "成功" -> throw IllegalArgumentException("")
            else -> throw IllegalArgumentException(value.msg)
        }
        // The payload is passed on as is, without a type check
        @Suppress("UNCHECKED_CAST")
        (collector as FlowCollector<Any?>).emit(
            value.data
        )
    }
}
