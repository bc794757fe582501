/*
 * Binds one description row of an AI group chat. It takes the row's view binding from the holder's
 * cache, or creates it once through reflection and caches it. It then fills the text view with a
 * bold fixed label followed by the message's role description.
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemAiGroupChatMsgDescBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.Spanny

class AIGroupDescHolder(val data: ChatMsgInfo?) : ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The generated static bind(View) is called reflectively on the item view. The result is
        // stored in holder.viewBinding so later binds skip the lookup.
        val binding = if (holder.viewBinding == null) {
            val bind =
                ItemAiGroupChatMsgDescBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                ).invoke(null, holder.itemView)
            if (bind is ItemAiGroupChatMsgDescBinding) {
                holder.viewBinding = bind
                bind
            } else {
                // A null result, or a result of another type, ends the bind with this exception.
                throw NullPointerException("null cannot be cast to non-null type com.ixbevia.coslove.databinding.ItemAiGroupChatMsgDescBinding")
            }
        } else {
            holder.viewBinding as ItemAiGroupChatMsgDescBinding
        }
        // A null message or a null roleDescription leaves only the bold label in the text.
        binding.groupDesc.text = Spanny().append(
            "群聊背景  ",
            StyleSpan(Typeface.BOLD)
        ).append(data?.roleDescription ?: "")
    }

    /**
     * Payload-based partial updates change nothing in this row.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {

    }
}
