package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the data of a successful response, otherwise fails with the response message.
 */
class CheckCodeCollector<T>(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val value = value as BaseHttpData<*>
        // A response counts as successful if either the code is zero or the message equals the
        // success text, so one of the two is enough.
        if (value.code == 0 || value.msg == "成功") {
            return (collector as FlowCollector<Any?>).emit(value.data)
        }else{
            // A message equal to the success text becomes an empty message, so the error handler
            // shows no toast for it.
            throw IllegalArgumentException( if (value.msg == "成功") "" else value.msg)
        }
    }
}
