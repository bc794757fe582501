/*
 * Chat item popup contract: setUpItems fills the label list for a message, then onItemClick
 * receives the chosen label, adapter and position.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface ILiveChatItemPopOpt {
    fun setUpItems(items: MutableList<String>, data: ChatMsgInfo, position: Int)

    fun onItemClick(
        item: String,
        adapter: BindingAdapter,
        data: ChatMsgInfo,
        position: Int
    )
}
