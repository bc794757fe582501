/*
 * Binds the empty-comment placeholder row: each bind reuses or creates the view binding, then
 * shows bundled drawables when the saved "source" value passes isFromFun, otherwise loads two
 * online images.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ItemCapsuleCommentEmptyBinding
import com.ixbevia.coslove.mvp.dynamic.isFromFun
import com.ixbevia.coslove.utils.kt.asOnline
import com.teltevia.glidedslib.loadImage

class CommentEmptyModel(private val shatter: Shatter) : ItemBind {
    /**
     * Read from the shatter's saved data on every access, so each bind uses the current "source"
     * value rather than one captured at construction.
     */
    private val isFromFun: Boolean
        get() = shatter.getSaveData<String>("source").isFromFun()

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The binding is created reflectively on first bind and cached on the holder.
        val binding: ItemCapsuleCommentEmptyBinding =
            if (holder.viewBinding == null) {
                (ItemCapsuleCommentEmptyBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ItemCapsuleCommentEmptyBinding).also {
                    holder.viewBinding = it
                }
            } else {
                // The cached binding must come from this layout, or this cast fails.
                holder.viewBinding as ItemCapsuleCommentEmptyBinding
            }
        if (isFromFun) {
            binding.emptyCommentLogo.setImageResource(R.drawable.ic_capsule_comment_empty_fun)
            binding.emptyGoComment.setImageResource(R.drawable.ic_capsule_go_comment_fun)
        } else {
            binding.emptyCommentLogo.loadImage("ic_capsule_comment_empty.png".asOnline())
            binding.emptyGoComment.loadImage("ic_capsule_go_comment.png".asOnline())
        }
    }

    /**
     * Payload updates do nothing, so partial refreshes keep the images last set by onBind.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: List<Any?>) {}
}
