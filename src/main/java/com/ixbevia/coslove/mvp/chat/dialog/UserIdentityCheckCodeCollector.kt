package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector: it unwraps each response to its data payload, or throws so that
 * the flow's catch handler sees the server message.
 */
class UserIdentityCheckCodeCollector(private val collector: FlowCollector<JSONObject>): FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // a non-zero code is only an error when the message is not the success text
        when {
            value.code != 0 && value.msg != "\u6210\u529f" -> {
                throw IllegalArgumentException(if(value.msg == "\u6210\u529f") "" else value.msg)
            }
            else -> {
                // Zero codes, and non-zero codes carrying that exact message, both reach here and
                // forward the data unchanged.
                collector.emit(value.data)
            }
        }
    }
}
