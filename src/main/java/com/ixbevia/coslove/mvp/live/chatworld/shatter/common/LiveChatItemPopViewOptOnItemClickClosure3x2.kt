package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.hjq.toast.ToastUtils

/**
 * Confirms a forced revoke once the dialog reports it done.
 */
internal object LiveChatItemPopViewOptOnItemClickClosure3x2 : () -> Unit {
    /**
     * Only a toast; the list is not touched here.
     */
    override fun invoke() {
        ToastUtils.show("撤回成功")
    }
}
