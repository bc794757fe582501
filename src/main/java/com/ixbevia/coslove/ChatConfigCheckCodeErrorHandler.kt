/*
 * Shows a thrown exception's message as a toast when it has text, and always prints its stack
 * trace.
 */
package com.ixbevia.coslove

import com.hjq.toast.ToastUtils

/**
 * 第三层处理器：吐司！
 * 拦截最后抛出的异常，弹窗通知
 */
class ChatConfigCheckCodeErrorHandler {
    fun handle(e: Throwable) {
        // 异常信息非空时弹出提示
        if (e.message.isNullOrEmpty().not()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
