/*
 * Binds the notice row shown after a group chat restart. It resolves and caches the view binding
 * the same way as the description row. It shows the message content, or a fixed default notice,
 * and adds a bottom margin only when the row is the adapter's last item.
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemAiGroupChatMsgRestartBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.setMarginBottom

class AIGroupRestartRoleHolder(val data: ChatMsgInfo?) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The binding is created reflectively once per holder and then reused from
        // holder.viewBinding.
        val binding = if (holder.viewBinding == null) {
            val bind = ItemAiGroupChatMsgRestartBinding::class.java.getMethod(
                "bind",
                View::class.java
            ).invoke(null, holder.itemView)
            if (bind is ItemAiGroupChatMsgRestartBinding) {
                holder.viewBinding = bind
                bind
            } else {
                throw NullPointerException("null cannot be cast to non-null type com.ixbevia.coslove.databinding.ItemAiGroupChatMsgRestartBinding")
            }
        } else {
            holder.viewBinding as ItemAiGroupChatMsgRestartBinding
        }
        // A null message or null content falls back to the fixed notice text.
        binding.title.text = data?.content ?: "重启群聊成功，开始新的聊天吧"

        // The else branch resets the margin to 0 because a recycled view can still carry the 20dp
        // margin from an earlier last position.
        if (holder.modelPosition == holder.adapter.lastIndex) {
            binding.rootLayout.setMarginBottom(20.getDp2px())
        } else {
            binding.rootLayout.setMarginBottom(0)
        }
    }

    /**
     * Payload updates leave this row unchanged.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {

    }
}
