/*
 * Unwraps each BaseHttpData envelope, throwing for a failed response and otherwise forwarding only
 * its data payload downstream.
 */
package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeCollector(
    private val downstream: FlowCollector<ChatShareConfig>
) : FlowCollector<BaseHttpData<ChatShareConfig>> {

    override suspend fun emit(it: BaseHttpData<ChatShareConfig>) {
        // Both checks must fail to throw: code 5 with msg "成功" passes, as does code 0 with any
        // msg.
        if (it.code != 0 && it.msg != "成功") {
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
        downstream.emit(it.data)
    }
}
