/*
 * Configures how a comment row's picture reacts to an image load. Success is handed to
 * CommentItemModelOnBindClosure3x1 with the same binding, and failure swaps in a default
 * placeholder at a fixed 125 dp square and makes the view visible.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentBinding
import com.ixbevia.coslove.utils.kt.dp2px
import com.teltevia.glidedslib.ImageOptions

internal class CommentItemModelOnBindClosure3(private val binding: ItemCapsuleItemCommentBinding) :
    (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.onDrawableSuccess(CommentItemModelOnBindClosure3x1(binding))
        options.onLoadFailed {
            // On failure, show the default placeholder at a fixed size
            binding.commentImage.layoutParams?.width = 125.dp2px
            binding.commentImage.layoutParams?.height = 125.dp2px
            binding.commentImage.setImageResource(R.drawable.ic_chat_img_default)
            binding.commentImage.visibility = View.VISIBLE
        }
    }
}
