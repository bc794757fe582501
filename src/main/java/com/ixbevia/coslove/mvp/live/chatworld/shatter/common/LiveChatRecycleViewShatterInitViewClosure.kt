/*
 * Registers ChatMsgInfo as an item type on the binding adapter and chooses the layout for each
 * item from its chatMsgType.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacketReceive
import com.ixbevia.coslove.mvp.chatlist.isTypeSendFail

internal object LiveChatRecycleViewShatterInitViewClosure : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<ChatMsgInfo> {
            // Branches are tried in order, so a type that passes the red-packet-receive test gets
            // that layout even if it would also pass the send-fail test; every other type falls
            // back to the world chat abstract layout.
            when {
                isTypeRedPacketReceive(chatMsgType) -> R.layout.item_chat_msg_red_packet_receive
                isTypeSendFail(chatMsgType) -> R.layout.item_chat_msg_send_fail
                else -> R.layout.item_world_chat_msg_abstract
            }
        }
    }
}
