/*
 * Gives the story chat's styling for the shared chat item pop view: a fixed layout, white text on
 * a light grey background at 0x40 alpha, and a revoke action.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatItemPopView

class StoryChatItemPopViewImpl : Shatter(), ILiveChatItemPopView {

    companion object {}

    override fun popLayout() = R.layout.layout_live_chat_item_pop_view

    override fun popTextColor() = "#FFFFFF"

    override fun popBgColor() = "#40D8D8D8"

    /**
     * Revoke is a no-op here, so revoking a story chat message sends nothing.
     */
    override fun sendRevokeMsg(sessionId: String, receiverId: String?, msgId: String, isSendMsgToSocket: Boolean) {
        // Do Nothing
}
}
