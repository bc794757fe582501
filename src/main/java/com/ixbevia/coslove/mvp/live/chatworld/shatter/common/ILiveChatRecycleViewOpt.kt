/*
 * Adjusts the chat list's top margin from item count and a base margin, on added messages or
 * bulletin changes, with reset.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface ILiveChatRecycleViewOpt {
    fun setUpContentMarginTop(list: MutableList<ChatMsgInfo>?, itemCount: Int, recycleViewMarginTop: Int)

    fun reset()

    fun updateMsgListViewMarginTop(hasBulletin: Boolean)

    fun setUpContentMarginTopWhenAddMsg(
        itemCount: Int,
        recycleViewMarginTop: Int
    )

}
