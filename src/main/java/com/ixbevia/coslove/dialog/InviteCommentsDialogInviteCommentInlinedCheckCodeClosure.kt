/*
 * Unwraps each response envelope to its data string, turning a failed response into an
 * IllegalArgumentException that ends the flow.
 */
package com.ixbevia.coslove.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InviteCommentsDialogInviteCommentInlinedCheckCodeClosure(private val upstream: Flow<BaseHttpData<String>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<BaseHttpData<String>> {
            override suspend fun emit(value: BaseHttpData<String>) {
                // An envelope passes when code is 0 or msg equals "成功"; for example, code 500 with
                // msg "timeout" throws with message "timeout".
                if (value.code != 0 && value.msg != "成功") {
                    throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
                }
                collector.emit(value.data)
            }
        })
    }
}
