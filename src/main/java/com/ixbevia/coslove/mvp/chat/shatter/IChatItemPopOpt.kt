/*
 * A message's popup menu: setUpItems adds entries for a message at a position, and onItemClick
 * handles the chosen entry.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.ChatPopInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.chad.library.adapter.base.BaseQuickAdapter

interface IChatItemPopOpt {
    fun setUpItems(list: MutableList<ChatPopInfo>, item: ChatMsgInfo, position: Int)
    fun onItemClick(item: ChatPopInfo, adapter: BaseQuickAdapter<ChatMsgInfo, *>, data: ChatMsgInfo, position: Int)
}
