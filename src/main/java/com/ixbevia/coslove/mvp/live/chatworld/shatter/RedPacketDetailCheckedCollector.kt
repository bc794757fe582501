/*
 * Unwraps a parsed response envelope and passes its data downstream only when the response counts
 * as successful; otherwise it fails the flow with the server's message.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class RedPacketDetailCheckedCollector<T>(
    private val downstream: FlowCollector<RedPacketDetailBean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val detail = value as BaseHttpData<RedPacketDetailBean>
        // Either test is enough: code 5 with msg "成功" passes, and code 0 with msg "busy" passes,
        // but code 5 with msg "busy" throws with message "busy".
        if ((detail.code == 0 || detail.msg == "成功").not()) {
            throw IllegalArgumentException(if (detail.msg != "成功") detail.msg else "")
        }
        downstream.emit(detail.data)
    }
}
