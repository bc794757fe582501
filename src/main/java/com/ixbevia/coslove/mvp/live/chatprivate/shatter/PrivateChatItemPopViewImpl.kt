/*
 * Supplies the private chat's message pop-up with its layout, text color and background color, and
 * sends revoke requests through LiveChatManager's private-message call.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatItemPopView

class PrivateChatItemPopViewImpl : Shatter(), ILiveChatItemPopView {

    override fun popLayout() = R.layout.layout_live_chat_item_pop_view

    override fun popTextColor() = "#FFFFFF"

    override fun popBgColor() = "#40D8D8D8"

    override fun sendRevokeMsg(
        sessionId: String,
        receiverId: String?,
        msgId: String,
        isSendMsgToSocket: Boolean
    ) {
        // A null receiver is passed on as an empty string, and the socket flag is forwarded
        // unchanged.
        LiveChatManager.sendPrivateRevokeMsg(sessionId, receiverId ?: "", msgId, isSendMsgToSocket)
    }

    companion object {
        private val TAG = "WorldChatItemPopViewImpl"
    }
}
