/*
 * Checks each parsed response's status and forwards just its payload, throwing when the check
 * fails.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class VoiceToTextCheckCodeCollector<T>(private val unsafeFlow: FlowCollector<JSONObject>) :FlowCollector<T>{

    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<*>
        // Throws only when both tests hold: code 0 passes whatever the message, and code 5 still
        // passes if msg is "成功".
        if (it.code != 0 && it.msg != "成功") {
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
        val  data = it.data
        // The payload is passed on as it is, without a type check
        @Suppress("UNCHECKED_CAST")
        (unsafeFlow as FlowCollector<Any?>).emit(data)
    }
}
