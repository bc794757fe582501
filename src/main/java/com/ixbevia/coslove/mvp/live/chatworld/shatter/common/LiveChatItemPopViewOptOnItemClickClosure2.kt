package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.hjq.toast.ToastUtils

/**
 * Tells the user the image was saved once the copy finishes.
 */
internal object LiveChatItemPopViewOptOnItemClickClosure2 : (String) -> Unit {
    /**
     * The path is unused; the toast is the same for any path.
     */
    override fun invoke(path: String) {
        ToastUtils.show("保存成功")
    }
}
