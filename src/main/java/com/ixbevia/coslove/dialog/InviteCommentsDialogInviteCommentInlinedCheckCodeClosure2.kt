/*
 * Error handler shaped like a Flow catch action: shows a non-empty exception message as a toast,
 * then prints the stack trace, emitting nothing.
 */
package com.ixbevia.coslove.dialog

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class InviteCommentsDialogInviteCommentInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in String>, e: Throwable) {
        e.message?.also {
            if (it.isNotEmpty()) {
                ToastUtils.show(it)
            }
        }
        e.printStackTrace() //打印错误消息
    }
}
