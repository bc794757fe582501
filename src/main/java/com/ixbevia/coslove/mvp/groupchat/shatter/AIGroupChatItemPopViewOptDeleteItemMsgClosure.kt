/*
 * Sets state to 4 on each adapter row named in the position list, then calls enableShowResetBtn
 * with the adapter and the opt's saved storyId value.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.enableShowResetBtn

class AIGroupChatItemPopViewOptDeleteItemMsgClosure(
    private val adapter: BindingAdapter,
    private val opt: AIGroupChatItemPopViewOpt
) : (List<Int>) -> Unit {
    override fun invoke(positionList: List<Int>) {
        for (position in positionList) {
            adapter.edit(position, block = {
                it as ChatMsgInfo
                it.state = 4
            })
        }

        val msgInfoList = adapter.mutable.mapNotNull { it as? ChatMsgInfo } as MutableList<ChatMsgInfo>
        enableShowResetBtn(
            adapter,
            opt.getSaveData("storyId")
        ) {
            // The row index is the last index of the ChatMsgInfo-only list built above, which is
            // -1 when that list is empty.
            adapter.edit(msgInfoList.lastIndex, block = {
                it as ChatMsgInfo
                it.enableShowResetBtn = false
            })
        }
    }
}
