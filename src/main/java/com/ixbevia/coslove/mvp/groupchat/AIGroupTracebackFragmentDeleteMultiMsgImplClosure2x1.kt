/*
 * Serves as the confirm action for deleting several chat messages: it closes a dialog and passes
 * the adapter and message list to the fragment's delete routine.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class AIGroupTracebackFragmentDeleteMultiMsgImplClosure2x1(
    private val dialog: MaterialDialog,
    private val fragment: AIGroupTracebackFragment,
    private val adapter: BindingAdapter,
    private val list: List<ChatMsgInfo>,
) : ((MaterialDialog) -> Unit) {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        // The follow-up callback is built from the same fragment and dialog.
        fragment.deleteMultiMsgChatNote(
            adapter,
            list,
            AIGroupTracebackFragmentDeleteMultiMsgImplClosure2x1x1(fragment, dialog)
        )
    }
}
