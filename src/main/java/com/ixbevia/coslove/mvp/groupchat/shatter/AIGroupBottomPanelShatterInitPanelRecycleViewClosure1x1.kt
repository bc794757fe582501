/*
 * Binds one bottom-panel item row from the holder's ChatBottomItem model, reusing the binding
 * cached on the holder or creating and caching one, then registers a click handler built from that
 * model and the shared shatter.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.ChatBottomItem
import com.ixbevia.coslove.databinding.ItemChatBottomBinding
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginStart

class AIGroupBottomPanelShatterInitPanelRecycleViewClosure1x1(
    private val shatter: AIGroupBottomPanelShatter
) : (BindingAdapter.BindingViewHolder)->Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.getModel<ChatBottomItem>().apply {
            // Reuse the cached binding, otherwise bind the item view reflectively and cache it
            val binding = holder.viewBinding?.let { it as ItemChatBottomBinding } ?: (ItemChatBottomBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView) as ItemChatBottomBinding).also { holder.viewBinding = it }
            binding.run {
                // -2 is the wrap-content width, so each item sizes to its icon and title, with a
                // 40dp start margin before it.
                rootLayout.layoutParams.width = -2
                rootLayout.setMarginStart(40.dp2px)
                icon.setImageResource(iconRes)
                // Qualified with this@apply because inside binding.run the bare name title
                // resolves to the TextView, not the model's text.
                title.text = this@apply.title
                icRedDot.isVisible = isShowRedDot
            }

            with(holder) {
                itemClicked(AIGroupBottomPanelShatterInitPanelRecycleViewClosure1x1x1(this@apply, shatter))
            }
        }
    }
}
