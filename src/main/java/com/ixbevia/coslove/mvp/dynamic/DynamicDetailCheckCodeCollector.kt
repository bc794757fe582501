/*
 * Unwraps parsed detail responses, forwarding each one's data downstream or failing the flow with
 * the response message.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class DynamicDetailCheckCodeCollector(
    private val downstream: FlowCollector<DynamicInfo>
) : FlowCollector<BaseHttpData<DynamicInfo>> {
    override suspend fun emit(value: BaseHttpData<DynamicInfo>) {
        // Both conditions must hold to throw: code 0 passes whatever the message, while code 3
        // with message "x" throws carrying "x".
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }

        downstream.emit(value.data)
    }
}
