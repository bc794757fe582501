/*
 * Runs after a rewrite: it refreshes only the captured row, then shows a success toast.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.hjq.toast.ToastUtils

/**
 * Callback after rewriting a message successfully.
 */
internal class MsgItemOptShatterDoForRewriteOnSubmitClosure1x2x1(
    private val shatter: MsgItemOptShatter,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        // No-op when parent or adapter is null.
        shatter.parent?.adapter?.notifyItemChanged(position)
        ToastUtils.show("消息改写成功")
    }
}
