/*
 * Binds the chat row that marks where a capsule ends. The message state decides whether the title
 * animates or stops and how it is laid out. A message's content becomes the title text, and the
 * title always gets a 20dp top margin. Payload updates are ignored.
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemChatMsgCapsuleEndBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginTop

class CapsuleEndHolder(val data: ChatMsgInfo?): ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemChatMsgCapsuleEndBinding>()
        // state 4 means the capsule title is hidden
        val isHideState = data?.state == 4

        if (isHideState) {
            binding.capsuleTitle.stopForever()
        } else {
            binding.capsuleTitle.startAnim()
        }

        // A hidden title on the last row stays INVISIBLE with zero height. Elsewhere it becomes
        // GONE. For example, state 4 at the last index gives INVISIBLE with height 0, and state 4
        // at any other index gives GONE with WRAP_CONTENT.
        if (holder.modelPosition == holder.adapter.lastIndex && isHideState) {
            binding.capsuleTitle.visibility = View.INVISIBLE
            binding.capsuleTitle.layoutParams.height = 0
        } else {
            binding.capsuleTitle.visibility = if (isHideState) View.GONE else View.VISIBLE
            // Row views are recycled, so the height must be reset here. Otherwise a row once
            // hidden at the last index would keep height 0.
            binding.capsuleTitle.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.capsuleTitle.text = data?.content
        binding.capsuleTitle.setMarginTop(20.dp2px)
    }

    /**
     * Does nothing, so any change to a row needs a full onBind.
     */
    override fun bindPayload(
        holder: BindingAdapter.BindingViewHolder,
        payloads: MutableList<Any?>
    ) {
    }
}
