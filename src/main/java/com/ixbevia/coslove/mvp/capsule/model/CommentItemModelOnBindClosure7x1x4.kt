/*
 * Forwards a "blockComment" custom click to the holder, carrying the holder's model position and
 * the popup's comment. Unlike deletion, no confirmation dialog comes first.
 */
package com.ixbevia.coslove.mvp.capsule.model

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.mvp.capsule.CapsuleCommentPopupWindow

internal class CommentItemModelOnBindClosure7x1x4(
    private val holder: BindingAdapter.BindingViewHolder,
    private val window: CapsuleCommentPopupWindow
) :
    () -> Unit {
    override fun invoke() {
        holder.addCustomizeClick("blockComment", holder.modelPosition, window.comment)
    }
}
