package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

// Passes on the data of a successful response, otherwise throws with the server message.
class ResetAiGroupCheckCodeCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        // Either code 0 or the message "成功" counts as success, so a nonzero code with that message
        // still passes data on.
        if (value.code == 0 || value.msg == "成功") {
            value.data
        } else {
            // A failure always throws, so nothing is emitted downstream and collection stops.
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }.let {
            downstream.emit(it)
        }
    }

}
