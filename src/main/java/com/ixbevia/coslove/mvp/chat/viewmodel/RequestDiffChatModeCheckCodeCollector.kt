/*
 * Forwards an envelope's data unless the envelope fails the success check.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class RequestDiffChatModeCheckCodeCollector(private val collector: FlowCollector<JSONObject>) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Throws only when code is nonzero and msg is not "成功". For example, code 500 with msg
        // "成功" still passes. In the throw branch the message is always msg.
        if (value.code != 0 && value.msg != "成功") throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        collector.emit(value.data)
    }
}
