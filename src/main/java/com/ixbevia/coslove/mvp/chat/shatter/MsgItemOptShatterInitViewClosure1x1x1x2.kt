/*
 * Click handler that restarts the chat for the adapter's role. It hands ChatLoadingDialog a block
 * that clears that role's chat notes, submits an empty list to the parent and resets the role,
 * shows that dialog, then dismisses the confirmation dialog.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog

/**
 * Click handler for restarting the chat: clears the chat notes and resets the role.
 */
internal class MsgItemOptShatterInitViewClosure1x1x1x2(
    private val shatter: MsgItemOptShatter,
    private val dialog: MaterialDialog,
    private val adapter: ChatDetailAdapter
) : (View.OnClickListener, View?) -> Unit {

    override fun invoke(listener: View.OnClickListener, view: View?) {
        ChatLoadingDialog(shatter.activity, "重启中…") {
            shatter.msgOptViewModel.clearAllChatNote(adapter.role)
            shatter.parent?.submitList(ArrayList())
            shatter.roleOptViewModel.resetRole(adapter.role, true)
        }.show()
        dialog.dismiss()
    }
}
