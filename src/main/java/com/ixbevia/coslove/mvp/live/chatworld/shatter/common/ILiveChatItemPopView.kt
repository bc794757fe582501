/*
 * Supplies a popup's layout id and optional colours, and sends message revokes.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

interface ILiveChatItemPopView {
    fun popLayout(): Int

    fun sendRevokeMsg(sessionId: String, receiverId: String?, msgId: String, isSendMsgToSocket: Boolean)
    fun popBgColor(): String?

    fun popTextColor(): String?
}
