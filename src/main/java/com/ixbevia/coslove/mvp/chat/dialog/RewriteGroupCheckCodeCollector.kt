/*
 * Decides whether a response envelope counts as success and passes on only its data string.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验 code：成功则发出 data，否则抛出带 msg 的异常
 */
class RewriteGroupCheckCodeCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<BaseHttpData<String>> {
    override suspend fun emit(value: BaseHttpData<String>) {
        // Either condition alone is enough, so code 5 with msg 成功 still emits data.
        if (value.code == 0 || value.msg == "成功") {
            return collector.emit(value.data)
        }
        // Any other response stops the flow with an IllegalArgumentException that carries msg as
        // its message.
        throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
    }
}
