/*
 * Unwraps each envelope from the upstream flow into its data bean, throwing an
 * IllegalArgumentException that carries the server message when the response counts as a failure.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateRedPacketShatterGetRedPacketDetailInlinedCheckCodeOnlyClosure( private val unsafeTransform: Flow<BaseHttpData<RedPacketDetailBean>>):Flow<RedPacketDetailBean>{
    override suspend fun collect(collector: FlowCollector<RedPacketDetailBean>) {
        unsafeTransform.collect {
            // Both parts must hold to fail. For example, code 1 with the literal success message
            // still emits data, and code 0 always emits, whatever the message.
            if (it.code != 0 && it.msg != "成功") {
                val error = if (it.msg == "成功") {
                    ""
                } else it.msg
                throw IllegalArgumentException(error)
            }
            collector.emit(it.data)
        }
    }
}
