/*
 * Handles the result code for a sent image message. Code 10030 posts the message id and error text
 * on the event bus under a violation key. Any other code finds the matching row in the chat list
 * adapter and edits it with that message.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.findWithIndex

internal class AIChatBottomPanelShatterOnShowSendImageDialogClosure1x2(private val panel: AIChatBottomPanelShatter) : ((Int, ChatMsgInfo) -> Unit) {
    override fun invoke(code: Int, chatMsgInfo: ChatMsgInfo){
        // 10030: the message was rejected as a content violation
        if (code == 10030) {
            "KEY_AI_MSG_VIOLATIONS".eventBus(Pair(first = chatMsgInfo.chatMsgId, second = chatMsgInfo.errorText))
        } else {
            // If the chat list shatter or its adapter is missing, nothing is updated.
            panel.get<AIChatRecycleViewShatter>()?.adapter?.let { adapter ->
                adapter.items.findWithIndex {
                    it.chatMsgId == chatMsgInfo.chatMsgId
                }?.let {
                    adapter.edit(it.first, block = AIChatBottomPanelShatterOnShowSendImageDialogClosure1x2x1x2x1(chatMsgInfo))
                }
            }
        }
    }
}
