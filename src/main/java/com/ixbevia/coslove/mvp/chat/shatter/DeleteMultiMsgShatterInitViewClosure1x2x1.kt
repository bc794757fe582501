/*
 * Click action for a dialog over a multi-message selection: it sets each chosen message's state to
 * 4 in the chat adapter, has the view model delete them, leaves multi-select mode, starts the
 * chat-mode animation, then dismisses the dialog.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import java.util.concurrent.atomic.AtomicReference

internal class DeleteMultiMsgShatterInitViewClosure1x2x1(
    private val list: List<ChatMsgInfo>,
    private val shatter: DeleteMultiMsgShatter,
    private val updateMsgNote: AtomicReference<ChatMsgInfo?>,
    private val dialog: MaterialDialog
) : Function2<View.OnClickListener, View?, Unit> {
    override fun invoke(p1: View.OnClickListener, p2: View?) {
        list.forEach {
            it.state = 4
            // A failed set for one message is printed and skipped, so the remaining messages are
            // still updated.
            shatter.getMsgShatter()?.adapter?.runCatching {
                set(it.selectPosition, it)
            }?.onFailure {
                it.printStackTrace()
            }
        }
        shatter.getMsgShatter()?.adapter?.let { adapter ->
            adapter.notifyItemRangeChanged(0, adapter.items.lastIndex)
        }

        // updateMsgNote is read once here, so the view model gets its value at click time.
        shatter.msgOptViewModel
            .deleteMultiMsgChatNote(shatter.role, 0, list, updateMsgNote.get())
        //推出多选状态
        shatter.sendShatterEvent("KEY_UPDATE_SELECT_STATE", SelectState(false, true, ""))
        shatter.getMsgShatter()?.adapter?.let { adapter ->
            adapter.enableShowChatModeAnim(
                DeleteMultiMsgShatterInitViewClosure1x2x1x3x1(adapter, shatter)
            )
        }
        dialog.dismiss()
    }

}
