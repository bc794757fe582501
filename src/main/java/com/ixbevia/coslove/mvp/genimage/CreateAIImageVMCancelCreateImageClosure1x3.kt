/*
 * Shows the error message of a cancel as a toast; empty messages are skipped.
 */
package com.ixbevia.coslove.mvp.genimage

import com.hjq.toast.ToastUtils

internal object CreateAIImageVMCancelCreateImageClosure1x3 : (String) -> Unit {
    override fun invoke(msg: String) {
        if (msg.isNotEmpty()) ToastUtils.show(msg)
    }
}
