/*
 * Supplies the AI group chat's message pop-up with its own layout and fixed colors, while revoking
 * is left empty.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatItemPopView

class AIGroupChatItemPopViewImpl : Shatter(), ILiveChatItemPopView {
    override fun sendRevokeMsg(
        sessionId: String,
        receiverId: String?,
        msgId: String,
        isSendMsgToSocket: Boolean
    ) {
        // 不支持这个功能
    }

    override fun popLayout(): Int {
        return R.layout.layout_ai_group_chat_item_pop_view
    }

    override fun popTextColor(): String {
        return "#252220"
    }

    override fun popBgColor(): String {
        // Alpha comes first: 0x33 is about 20% opacity over black.
        return "#33000000"
    }

}
