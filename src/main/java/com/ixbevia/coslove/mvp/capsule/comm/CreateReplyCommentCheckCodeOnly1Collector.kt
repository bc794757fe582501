/*
 * Lets an envelope through as its data payload only when it counts as a success, and otherwise
 * throws so the surrounding flow collection fails with the server's message.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CreateReplyCommentCheckCodeOnly1Collector(
    private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // A non-zero code still counts as success when the message is "成功"
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        } else {
            this.downstream.emit(value.data)
        }
    }
}
