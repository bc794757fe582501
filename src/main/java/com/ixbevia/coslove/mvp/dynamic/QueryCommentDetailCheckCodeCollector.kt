/*
 * Checks each response's status and emits only its data payload downstream, or throws to end the
 * flow.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 校验code
 */

class QueryCommentDetailCheckCodeCollector(
    private val thisUnsafeFlow: FlowCollector<CapsuleComment>
) : FlowCollector<BaseHttpData<CapsuleComment>> {
    override suspend fun emit(value: BaseHttpData<CapsuleComment>) {
        thisUnsafeFlow.emit(
            if (value.code == 0 || value.msg == "\u6210\u529f") {
                value.data
            } else {
                // The exception carries the server msg, such as "x", so the collector's caller can
                // report it.
                throw IllegalArgumentException(if (value.msg == "\u6210\u529f") "" else value.msg)
            }
        )
    }
}
