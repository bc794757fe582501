/*
 * Flow error handler with the signature of a catch block: it toasts a non-empty message, always
 * prints the stack trace, and emits nothing, so downstream gets no value.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/** 流异常处理：有错误信息时弹出提示，并打印堆栈 */
class MsgReWriteViewModelRewriteGroupInlinedCheckCodeClosure2 : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, it: Throwable) {
        if (it.message?.isNotEmpty() == true) {
            ToastUtils.show(it.message)
        }
        it.printStackTrace()
    }
}
