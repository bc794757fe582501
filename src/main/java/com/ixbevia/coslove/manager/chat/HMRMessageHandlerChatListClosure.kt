/*
 * Shows a sign-in dialog for the given chat note, but only when an activity is available;
 * otherwise it does nothing.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.dialog.SignInChatMsgDialog
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.fragmentActivity

class HMRMessageHandlerChatListClosure(private val chatNote: ChatMsgInfo):() -> Unit {
    override fun invoke() {
        HMRMessage.fragmentActivity()?.let { SignInChatMsgDialog(it, chatNote).show() }
    }
}
