package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps each response. A failing response throws from emit, which ends the collection instead of
 * being skipped.
 */
class CheckCodeOnlyCollector(private val collector:FlowCollector<CapsuleComment>) : FlowCollector<BaseHttpData<CapsuleComment>> {
    override suspend fun emit(value: BaseHttpData<CapsuleComment>) {
        value.run {
            // A response counts as successful when either the code is 0 or the message is "成功"
            if (code != 0 && msg != "成功") {
                throw  IllegalArgumentException(if (msg == "成功") "" else msg)
            }
            // Only the payload moves downstream. The code and message are dropped once the check
            // passes.
            collector.emit(this.data)
        }
    }
}
