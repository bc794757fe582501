package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.hjq.toast.ToastUtils

/**
 * 红包抽屉底部消息提示
 *
 * @property needShow Boolean 是否需要显示消息提示
 * @property msg String 显示的消息提示
 * @constructor
 */
internal class WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure1x3x1x1(
    private val needShow: Boolean,
    private val msg: String,
) : () -> Unit {
    /**
     * 执行方法
     */
    override fun invoke() {
        // The toast is shown only when needShow is true; otherwise the message is dropped
        // silently.
        if (needShow) {
            ToastUtils.show(msg) // 底部消息提示
        }
    }
}
