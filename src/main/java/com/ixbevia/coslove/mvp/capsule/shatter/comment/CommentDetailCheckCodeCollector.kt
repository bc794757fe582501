/*
 * Checks each HTTP envelope before passing its data on. Failed responses end the flow with an
 * IllegalArgumentException that carries the server message.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class CommentDetailCheckCodeCollector(
    private val downstream: FlowCollector<CapsuleComment>
) : FlowCollector<BaseHttpData<CapsuleComment>> {

    override suspend fun emit(value: BaseHttpData<CapsuleComment>) {
        // It throws only when both tests hold. For example, code 500 with msg "x" throws "x",
        // while code 0 passes whatever the msg is.
        if (value.code != 0 && value.msg != "成功") {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }

        return downstream.emit(value.data)
    }
}
