/*
 * Handles a chat mode picked in the dialog: only when its type differs from ChatConst.chatMode
 * does it call switchChatMode, passing an empty role when role is null.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.bean.ChatModeBean
import com.ixbevia.coslove.mvp.chat.comm.ChatConst

internal class AIChatBottomShatterChatModeDialogClosure2x1x1(v: AIChatBottomShatter) : Function1<ChatModeBean, Unit> {
    private val shatter = v
    override fun invoke(bean: ChatModeBean) {
        if (ChatConst.chatMode != bean.type) {
            shatter.viewModel.switchChatMode(shatter.role ?: "", bean.type)
        }
    }

}
