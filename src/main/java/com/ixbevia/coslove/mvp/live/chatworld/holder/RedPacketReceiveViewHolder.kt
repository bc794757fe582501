/*
 * Binds a red-packet-claimed notice in the chat list. It builds a line such as
 * "<receiver>领取了<sender>的 红包", in which "红包" is highlighted in #FF8625 and clickable. A tap posts
 * RED_PACKET_TIP_CLICK with the item's position and data through the adapter's custom-click
 * channel.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.text.method.LinkMovementMethod
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.databinding.ItemChatMsgRedPacketReceiveBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.setMargins
import com.ixbevia.coslove.utils.kt.sw2px
import com.drake.spannable.span.HighlightSpan

class RedPacketReceiveViewHolder(val data: ChatMsgInfo?) : ItemBind {

    companion object{
        /**
         * Event key that adapter listeners match to tell a tap on the red-packet tip apart from
         * other custom clicks.
         */
        const val RED_PACKET_TIP_CLICK = "RedPacketReceiveTipClick"
    }

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val mBinding = holder.getBinding<ItemChatMsgRedPacketReceiveBinding>()
        val topMargin: Int = 5.sw2px
        // Only the item whose position equals the adapter's lastIndex gets the larger 20 dp bottom
        // gap. In a 10-item list, position 9 gets 20 dp and positions 0 to 8 get 5 dp.
        val bottomMargin: Int = if (holder.modelPosition == holder.adapter.lastIndex) 20.dp2px else 5.dp2px
        mBinding.rootLayout.setMargins(0, topMargin, 0,bottomMargin )
        val redPacketText = Spanny().apply {
            // If data or its redPacketInfo is null, nothing is appended and the text view shows an
            // empty string.
            data?.redPacketInfo?.let {
                append(it.receiverNickname).append("领取了").append(it.fromNickname)
                    .append("的 ").append(
                        "红包", HighlightSpan(
                            "#FF8625"
                        ) {
                            holder.addCustomizeClick(RED_PACKET_TIP_CLICK, holder.modelPosition, data)
                        }
                    )
                // The "all claimed" suffix is added only when status is 1, the current user sent
                // the packet, and the message is not of type "liveChatMsg".
                if (it.status == 1 && it.fromMemberId.isMe() && data.chatDataType != "liveChatMsg") {
                    append("，你的红包已被全部领完")
                }
            }
        }
        mBinding.redPacketText.text = redPacketText
        // Needed so the HighlightSpan's click callback receives taps.
        mBinding.redPacketText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Payload updates change nothing here, so any change to the text or margins needs a full
     * onBind.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: List<Any>) {

    }
}
