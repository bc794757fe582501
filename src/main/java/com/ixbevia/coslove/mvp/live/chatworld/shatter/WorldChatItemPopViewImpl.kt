/*
 * Supplies the world-chat look of a chat item's pop view as a Shatter: its layout resource, white
 * text and a grey background, both given as hex strings. Revoking a message goes through
 * LiveChatManager's group revoke call.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatItemPopView

class WorldChatItemPopViewImpl : Shatter(), ILiveChatItemPopView {
    companion object {
        private const val TAG = "WorldChatItemPopViewImpl"
    }

    override fun sendRevokeMsg(sessionId: String, receiverId: String?, msgId: String, isSendMsgToSocket: Boolean) {
        // receiverId is dropped; only the session id, message id and socket flag reach the group
        // call.
        LiveChatManager.sendGroupRevokeMsg(sessionId,msgId,isSendMsgToSocket)
    }

    override fun popLayout(): Int = R.layout.layout_live_chat_item_pop_view

    override fun popTextColor(): String = "#FFFFFF"

    /**
     * In #AARRGGBB form the leading 40 is an alpha of 64 out of 255, about a quarter opaque.
     */
    override fun popBgColor(): String = "#40D8D8D8"

}
