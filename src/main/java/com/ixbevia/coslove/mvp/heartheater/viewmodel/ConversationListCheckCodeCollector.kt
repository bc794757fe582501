/*
 * Unwraps parsed responses for the next stage: each value is cast to BaseHttpData of
 * ConversationListBean, and either its data is emitted or the flow fails with the server message.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationListCheckCodeCollector<T>(
    private val collector: FlowCollector<ConversationListBean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<ConversationListBean>
        // A non-zero code only counts as failure when the message is not "成功"
        if (it.code != 0 && it.msg != "成功") {
            val msg = if ((it.msg == "成功")) {
                ""
            } else {
                it.msg
            }
            // Example: code 5 with message "timeout" throws IllegalArgumentException("timeout"),
            // which ends collection, while code 0 emits the data whatever the message says.
            throw IllegalArgumentException(msg)
        } else {
            collector.emit(it.data)
        }
    }
}
