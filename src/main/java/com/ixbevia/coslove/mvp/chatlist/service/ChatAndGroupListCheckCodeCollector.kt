package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the payload when the response reports success, otherwise throws with the server message.
 */
internal class ChatAndGroupListCheckCodeCollector<T>(private val unsafeFlow: FlowCollector<JSONObject?>) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        val code = value.code
        val msg = value.msg
        val data = value.data

        // A response counts as successful when code is 0 or the message is "成功", so a nonzero code
        // with that message still passes.
        when(code == 0 || msg == "成功") {
            // The payload may be null, and it is forwarded unchanged.
            true -> unsafeFlow.emit(data)
            else -> throw IllegalArgumentException(when(msg) {"成功" -> ""; else -> msg})
        }
    }
}
