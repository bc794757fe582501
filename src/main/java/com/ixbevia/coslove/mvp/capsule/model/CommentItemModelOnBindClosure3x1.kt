/*
 * Image-load callback that sizes the comment image view from the drawable's intrinsic width and
 * height through adjustImageView, passing 125 and 125 as the last two arguments, then shows the
 * drawable.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.graphics.drawable.Drawable
import android.view.View
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentBinding
import com.ixbevia.coslove.mvp.chatlist.adjustImageView

internal class CommentItemModelOnBindClosure3x1(
    private val binding: ItemCapsuleItemCommentBinding
) : (Drawable) -> Unit {
    override fun invoke(it: Drawable) {
        adjustImageView(
            binding.commentImage,
            it.intrinsicWidth,
            it.intrinsicHeight,
            125,
            125
        )
        binding.commentImage.setImageDrawable(it)
        binding.commentImage.visibility = View.VISIBLE
    }
}
