/*
 * Asks for confirmation in a dialog before deleting a comment. Only the confirm button acts: it
 * forwards a "deleteComment" custom click to the holder with its model position and the popup's
 * comment.
 */
package com.ixbevia.coslove.mvp.capsule.model

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.mvp.capsule.CapsuleCommentPopupWindow

internal class CommentItemModelOnBindClosure7x1x2(
    private val holder: BindingAdapter.BindingViewHolder,
    private val window: CapsuleCommentPopupWindow
) : () -> Unit {
    override fun invoke() {
        createDialog(holder.context).apply {
            title("确定删除评论吗")
            message("评论删除后将无法恢复")
            // The cancel button is given no action here.
            leftButton("取消")
            rightButton("确定") {
                // The qualified this names the closure's window, since inside apply the receiver
                // is the dialog.
                holder.addCustomizeClick("deleteComment", holder.modelPosition, this@CommentItemModelOnBindClosure7x1x2.window.comment)
            }
        }.show()
    }
}
