/*
 * Binds the chat row that marks where a capsule starts: it shows the message content as the title.
 * Tapping the title routes to the capsule detail screen. The message's expand value is passed in a
 * Bundle under the key "memoryCapsuleId".
 */
package com.ixbevia.coslove.mvp.groupchat.holder

import android.os.Bundle
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemChatMsgCapsuleStartBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils

class CapsuleStartHolder(val data: ChatMsgInfo?): ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemChatMsgCapsuleStartBinding>()
        binding.capsuleTitle.text = data?.content
        binding.capsuleTitle.setOnClickListener {
            val capsuleId = data?.expand
            // A null or empty expand makes the tap do nothing.
            if (capsuleId.isNullOrEmpty()) return@setOnClickListener
            // runCatching catches any exception thrown while building the Bundle or routing, so a
            // failed navigation is dropped without crashing the list.
            runCatching {
                val memoryCapsuleId = data?.expand ?: ""
                if (memoryCapsuleId.isNotEmpty()) {
                    val bundle = Bundle().apply {
                        put("memoryCapsuleId", memoryCapsuleId)
                    }
                    ARouterUtils.go("/main/CapsuleDetailActivity",bundle)
                }
            }
        }
    }

    /**
     * Payload updates are ignored; title and click handler change only on a full onBind.
     */
    override fun bindPayload(
        holder: BindingAdapter.BindingViewHolder,
        payloads: MutableList<Any?>
    ) {
    }

}
