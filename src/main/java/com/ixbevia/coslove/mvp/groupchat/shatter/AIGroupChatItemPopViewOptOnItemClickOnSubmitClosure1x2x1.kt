/*
 * Rewrites a chat message in place as a text message: its content becomes the stored text, its
 * state 3, and its type CHAT_TYPE_TEXT.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

class AIGroupChatItemPopViewOptOnItemClickOnSubmitClosure1x2x1(
    private val text: String
) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        msg as ChatMsgInfo
        msg.content = text
        msg.state = 3
        msg.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
    }
}
