/*
 * Forwards each response's data downstream, or throws its message instead when the response fails
 * the check.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class ClearAiGroupMsgCheckCodeCollector(
    private val collector: FlowCollector<String>,
):FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        // A zero code lets the response through, and so does a message equal to the literal.
        if(value.code != 0 && value.msg != "成功") { throw IllegalArgumentException(if(value.msg == "成功") "" else value.msg) }
        collector.emit(value.data)
    }
}
