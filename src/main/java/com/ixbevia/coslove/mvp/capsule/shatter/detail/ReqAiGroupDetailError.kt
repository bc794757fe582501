/*
 * Reports a failure by showing its message as a toast when it has one, and always prints its stack
 * trace.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.hjq.toast.ToastUtils

private fun handleReqAiGroupDetailError(throwable: Throwable) {
    if (!throwable.message.isNullOrEmpty()) {
        ToastUtils.show(throwable.message)
    }
    throwable.printStackTrace()
}
