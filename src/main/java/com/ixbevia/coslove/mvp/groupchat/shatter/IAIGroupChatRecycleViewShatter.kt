/*
 * Contract for choosing the item layout resource for each chat message in the group list.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface IAIGroupChatRecycleViewShatter {
    /**
     * recycleView条目布局
     */
    fun recycleViewItemLayout(info: ChatMsgInfo): Int
}
