/*
 * Styles a chat item in the share dialog, giving it the dialog's avatar and a 12dp start margin on
 * its container.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.mvp.chat.chatitem.ChatItemStyleCreator
import com.ixbevia.coslove.utils.kt.dp2px

internal class LongPicShareDialogOnCreateViewClosure7x1x1(
    private val dialog: LongPicShareDialog
) : (ChatItemStyleCreator) -> Unit {
    override fun invoke(it: ChatItemStyleCreator) {
        it.avatarUrl(dialog.avatar)
        it.flContainerMarginStart(12.dp2px)
    }
}
