/*
 * Per-message callback that turns off the chat mode animation flag and asks the view model to set
 * the push type to 0 for the adapter's role and this message id.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

class AIChatMsgReceiveShatterRealAddMessageClosure3x6x1x1(
    private val shatter: AIChatMsgReceiveShatter,
    private val adapter: ChatDetailAdapter
) : (ChatMsgInfo?) -> Unit {
    override fun invoke(msg: ChatMsgInfo?) {
        msg?.enableShowChatModeAnim = false
        shatter.viewModel.updatePushType(adapter.role, msg?.chatMsgId, 0)
    }
}
