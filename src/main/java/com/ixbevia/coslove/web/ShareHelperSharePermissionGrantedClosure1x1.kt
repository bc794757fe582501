/*
 * Completion callback for the album copy: it ignores its String argument, always toasts the saved
 * message and reports success through the helper's callback.
 */
package com.ixbevia.coslove.web

import com.hjq.toast.ToastUtils

internal class ShareHelperSharePermissionGrantedClosure1x1(private val helper: ShareHelper) :
    (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.show("已保存到相册")
        helper.callback?.onShareSuccess()
    }
}
