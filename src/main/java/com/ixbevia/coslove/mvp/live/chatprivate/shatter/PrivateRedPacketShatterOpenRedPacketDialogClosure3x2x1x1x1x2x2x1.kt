/*
 * Callback that toasts msg only when needShow is true; otherwise invoking it does nothing.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.hjq.toast.ToastUtils

internal class PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1x2x2x1(
    private val needShow: Boolean,
    private val msg: String
) : () -> Unit {

    override fun invoke() {
        if (needShow) {
            ToastUtils.show(msg)
        }
    }
}
