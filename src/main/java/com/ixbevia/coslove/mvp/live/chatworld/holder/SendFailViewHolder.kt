/*
 * Binds a message that failed to send by writing the message's error text into the failure row's
 * binding, which is created once and cached on the view holder.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.view.View

import com.ixbevia.coslove.base.adapter.BindingAdapter.BindingViewHolder
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemChatMsgSendFailBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

class SendFailViewHolder(val data: ChatMsgInfo?) : ItemBind {

    override fun onBind(holder: BindingViewHolder) {
        // The first bind calls the generated static bind(View) through reflection and stores the
        // result in holder.viewBinding, so later binds only cast the cached binding.
        val binding: ItemChatMsgSendFailBinding = if (holder.viewBinding == null) {
            (ItemChatMsgSendFailBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemChatMsgSendFailBinding).also {
                    holder.viewBinding = it
                }
        } else {
            holder.viewBinding as ItemChatMsgSendFailBinding
        }
        // Null data or null error text shows an empty string.
        binding.errorText.text = data?.errorText.orEmpty()
    }

    /**
     * Payload updates are ignored, so a partial refresh leaves the shown error text unchanged.
     */
    override fun bindPayload(holder: BindingViewHolder, payloads: MutableList<Any?>) {
    }
}
