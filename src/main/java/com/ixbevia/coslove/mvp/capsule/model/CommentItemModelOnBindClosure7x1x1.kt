/*
 * Copies the popup's current comment text to the clipboard, then shows a toast confirming the
 * copy.
 */
package com.ixbevia.coslove.mvp.capsule.model

import com.ixbevia.coslove.mvp.capsule.CapsuleCommentPopupWindow
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.hjq.toast.ToastUtils

internal class CommentItemModelOnBindClosure7x1x1(private val window: CapsuleCommentPopupWindow) :
    () -> Unit {
    override fun invoke() {
        // The comment is read from the window when invoked, not when built.
        ClipboardUtils.copyText(window.comment.content)
        ToastUtils.show("内容已复制！")
    }
}
