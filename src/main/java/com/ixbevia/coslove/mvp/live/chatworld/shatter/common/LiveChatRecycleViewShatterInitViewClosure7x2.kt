/*
 * When called with a nickname and avatar URL, it writes both onto every adapter item whose sender
 * matches the captured message, so all of that sender's rows show the new profile.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class LiveChatRecycleViewShatterInitViewClosure7x2(
    private val holder: BindingAdapter.BindingViewHolder,
    private val data: ChatMsgInfo,
) : (String?, String?) -> Unit {
    override fun invoke(nickname: String?, avatarUrl: String?) {
        holder.adapter.mutable.forEachIndexed { index, item ->
            val info = item as ChatMsgInfo
            // A null fromUserId on the captured message is compared as an empty string, so it
            // matches only items whose fromUserId is exactly empty; the cast above throws if any
            // item is not a ChatMsgInfo.
            if (info.fromUserId == (data.fromUserId ?: "")) {
                holder.adapter.edit(
                    index,
                    block = {
                        (it as ChatMsgInfo).nickname = nickname
                        it.avatarUrl = avatarUrl
                    }
                )
            }
        }
    }
}
