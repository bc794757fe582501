/*
 * Configures how a reply row's picture reacts to an image load. On success the view is sized from
 * the drawable's intrinsic width and height within a 125 by 125 bound and then shown. On failure a
 * default placeholder at a fixed 125 dp square is shown instead.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentReplyBinding
import com.ixbevia.coslove.mvp.chatlist.adjustImageView
import com.ixbevia.coslove.utils.kt.dp2px
import com.teltevia.glidedslib.ImageOptions

internal class CommentItemReplyModelOnBindClosure3(private val binding: ItemCapsuleItemCommentReplyBinding) :
    (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.onDrawableSuccess { drawable ->
            binding.commentImage.adjustImageView(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                125,
                125
            )
            binding.commentImage.setImageDrawable(drawable)
            binding.commentImage.visibility = View.VISIBLE
        }
        options.onLoadFailed {
            // On failure, show the default placeholder at a fixed size
            binding.commentImage.layoutParams?.width = 125.dp2px
            binding.commentImage.layoutParams?.height = 125.dp2px
            binding.commentImage.setImageResource(R.drawable.ic_chat_img_default)
            binding.commentImage.visibility = View.VISIBLE
        }
    }
}
